package app.sync2

import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import java.time.LocalTime

/** Every day of the week, numbered 1 through 7. */
internal val allDaysOfWeek = listOf(1, 2, 3, 4, 5, 6, 7)

/** Minutes since midnight. */
internal fun LocalTime.minutesOfDay(): Int = hour * 60 + minute

/**
 * The schedule label of an action: a [SchedulingType.WEEKLY] action on every day of the week is
 * `DAILY`; otherwise it mirrors the scheduling type.
 */
internal fun scheduleLabel(action: RecurringAction): String = when (action.schedulingType) {
    // distinct() drops repeated days, but the order must still be exactly 1 through 7, so
    // [7,1,2,3,4,5,6] stays WEEKLY.
    SchedulingType.WEEKLY ->
        if (action.daysOfWeek.distinct() == allDaysOfWeek) "DAILY"
        else "WEEKLY"
    // Each scheduling type is listed, so the when needs no else branch.
    SchedulingType.ANNUAL -> "ANNUAL"
    SchedulingType.SPECIFIC_DATE -> "SPECIFIC_DATE"
}
