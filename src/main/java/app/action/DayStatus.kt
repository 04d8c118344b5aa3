/*
 * Pairs a date with its scheduled flag and any completion record.
 */
package app.action

import com.tordator.app.core.domain.model.CompletionRecord
import java.time.LocalDate

data class DayStatus(
    val date: LocalDate,
    val isScheduled: Boolean,
    val record: CompletionRecord?
)
