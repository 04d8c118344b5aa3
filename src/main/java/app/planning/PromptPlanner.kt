/*
 * Builds the full list of prompt times for one reminder window, then returns the one at position
 * currentPromptCount + 1 if it still lies after now. Times come from the policy's fractions of the
 * window length, filtered by a minimum gap, a minimum distance to the window end and a night rule.
 * The first fraction is kept whenever the policy has any. The Outcome bundles the new index, the
 * shown flag and the chosen time, which is null when nothing fits. No clock is read here, so the
 * same inputs always give the same outcome.
 */
package app.planning

import app.policy.wire.Outcome
import app.policy.wire.PromptPolicy
import com.tordator.app.core.domain.model.PromptStyle
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Plans the next prompt of a reminder window from the prompt policy.
 */
object PromptPlanner {
    /**
     * Computes the next prompt time inside the window that starts at [windowStart] on [windowDate]
     * and ends at [windowEnd] (on the next day when it is not after the start).
     * Slots are spread over the window by the policy's fractions; when the window starts during the day,
     * slots falling into the night are skipped.
     */
    @JvmStatic
    fun plan(
        currentPromptCount: Int,
        notificationShown: Boolean,
        promptStyle: PromptStyle,
        windowDate: LocalDate,
        windowStart: LocalTime,
        windowEnd: LocalTime,
        now: LocalDateTime,
        policy: PromptPolicy
    ): Outcome {
        // For a count of 0 this is 1, which selects the second accepted slot.
        val nextIndex = currentPromptCount + 1
        val windowStartAt = LocalDateTime.of(windowDate, windowStart)
        // An end at or before the start means the window crosses midnight, so it ends on the
        // next day. Equal times give a full 24-hour window.
        val windowEndAt = LocalDateTime.of(
            if (windowEnd <= windowStart) windowDate.plusDays(1L) else windowDate,
            windowEnd
        )
        // Only a negative count makes nextIndex less than 1, and the result then carries no
        // time.
        val nextTime: LocalDateTime? = if (nextIndex >= 1) {
            // An invalid policy is replaced whole by the default.
            val effectivePolicy = if (policy.isValid()) policy else PromptPolicy.DEFAULT
            // A 22:00 to 06:00 window ends on the next day and measures 480 minutes.
            val windowMinutes = Duration.between(windowStartAt, windowEndAt).toMinutes()
            // Duration.toMinutes truncates, so a window shorter than one minute yields no
            // slots.
            val slots: List<LocalDateTime> = if (windowMinutes > 0L) {
                // A style missing from the map gets no extra prompts.
                val extraPrompts = effectivePolicy.followUpsByStyle[promptStyle] ?: 0
                val fractions = effectivePolicy.fractions
                // One base slot plus the extra prompts, with negative counts treated as 0, and
                // never more than there are fractions. For example, 2 extras with 5 fractions
                // allows 3 slots.
                val maxSlots = minOf(maxOf(0, extraPrompts) + 1, fractions.size)
                // Minute 1320 is 22:00 and minute 420 is 07:00.
                val startMinute = windowStartAt.toLocalTime().toSecondOfDay() / 60
                // A window opening at 22:00 or later, or before 07:00, counts as starting at
                // night, and such windows keep their night slots.
                val startsAtNight = !(startMinute < 1320 && startMinute >= 420)
                val result = ArrayList<LocalDateTime>()
                for (fraction in fractions) {
                    val share = fraction.toDouble()
                    // The limit counts accepted slots only, so a rejected fraction lets a
                    // later one take its place.
                    if (result.size >= maxSlots) {
                        break
                    }
                    // Fractions are used in list order and are not sorted here. A 09:00 to
                    // 21:00 window is 720 minutes, so a fraction of 0.25 gives 09:00 plus 180
                    // minutes, which is 12:00.
                    val candidate = windowStartAt.plusMinutes(Math.round(windowMinutes * share))
                    // The first slot is taken without checks. The gap, end-distance and night
                    // rules apply only to later slots.
                    if (result.isEmpty()) {
                        result.add(candidate)
                        continue
                    }
                    // The gap is measured from the last accepted slot, not from the previous
                    // fraction.
                    if (Duration.between(result.last(), candidate).toMinutes() >= effectivePolicy.minGapMinutes &&
                        Duration.between(candidate, windowEndAt).toMinutes() >= effectivePolicy.minTailMinutes
                    ) {
                        if (!startsAtNight) {
                            val candidateMinute = candidate.toLocalTime().toSecondOfDay() / 60
                            // A daytime window from 18:00 to 02:00 with a fraction of 0.75 gives
                            // 00:00, which is minute 0, so that slot is dropped here.
                            if (candidateMinute >= 1320 || candidateMinute < 420) {
                                continue
                            }
                        }
                        result.add(candidate)
                    }
                }
                result
            } else {
                // An empty list makes getOrNull return null below, so the outcome carries no time.
                emptyList()
            }
            // Slots are indexed by nextIndex, so slot 0 is never picked here. An index past
            // the end of the list, or a slot not strictly after now, yields null.
            slots.getOrNull(nextIndex)?.takeIf { it.isAfter(now) }
        } else {
            null
        }
        // nextIndex is returned even when no time was found, and notificationShown passes through
        // unchanged as the flag to store the count.
        return Outcome(nextIndex, notificationShown, nextTime)
    }
}
