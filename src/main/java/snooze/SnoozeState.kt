package snooze

import com.tordator.app.core.domain.model.RecurringAction
import java.time.LocalTime

/** The snooze card's state: the action it offers to snooze, or the one snoozed and until when. */
data class SnoozeState(
    val activeAction: RecurringAction? = null,
    val snoozedAction: RecurringAction? = null,
    val snoozeUntil: LocalTime? = null,
)
