package app.home

import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.RecurringAction

/**
 * One action on a given day with its status; stability is the action's weekly completion rate.
 */
data class TodayItem(
    val action: RecurringAction,
    val status: InstanceStatus,
    val stability: Float,
)
