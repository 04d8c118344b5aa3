/*
 * Works out one action's instance status on a given day and time, from its stored record and its
 * time window.
 */
package resolver

import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.RecurringAction
import java.time.LocalDate
import java.time.LocalTime

/**
 * Status of one action on one day at a given time of that day.
 */
object CompletionStatusResolver {
    /**
     * A completed, skipped or missed record keeps its status; otherwise a later day is UPCOMING,
     * an earlier one MISSED, and on today the time decides: before the window UPCOMING, inside it
     * DUE_NOW (SNOOZED while snoozed), after it MISSED.
     */
    @JvmStatic
    fun resolveStatus(
        action: RecurringAction,
        completion: CompletionRecord?,
        currentTime: LocalTime,
        currentDate: LocalDate,
    ): InstanceStatus {
        val stored = completion?.status
        // A null record, or one that is UPCOMING, DUE_NOW or SNOOZED, falls through to the date
        // and time rules below.
        if (stored == InstanceStatus.COMPLETED || stored == InstanceStatus.SKIPPED || stored == InstanceStatus.MISSED) {
            return stored
        }
        // today comes from the system clock, while currentDate and currentTime come from the
        // caller.
        val today = LocalDate.now()
        return when {
            currentDate.isAfter(today) -> InstanceStatus.UPCOMING
            currentDate.isBefore(today) -> InstanceStatus.MISSED
            currentTime.isBefore(action.timeWindowStart) -> InstanceStatus.UPCOMING
            // Both window ends are inclusive. With a 09:00 to 10:00 window, 09:00 and 10:00 give
            // DUE_NOW, 10:01 gives MISSED and 08:59 gives UPCOMING.
            !currentTime.isAfter(action.timeWindowEnd) ->
                if (stored == InstanceStatus.SNOOZED) InstanceStatus.SNOOZED else InstanceStatus.DUE_NOW
            else -> InstanceStatus.MISSED
        }
    }
}
