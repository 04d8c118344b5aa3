package app.policy.wire

import com.tordator.app.core.domain.model.PromptStyle

/**
 * Configuration for prompt scheduling.
 *
 * [isValid] requires [fractions] to be:
 *   - non-empty,
 *   - first element == 0.0,
 *   - values strictly increasing within [0.0, 1.0].
 * Follow-up counts and minute values must not be negative.
 */
data class PromptPolicy(
    val fractions: List<Double>,
    val followUpsByStyle: Map<PromptStyle, Int>,
    val minGapMinutes: Long,
    val minTailMinutes: Long
) {
    /**
     * Returns false on the first failed rule. Example: [0.0, 0.5, 0.5] fails because equal
     * neighbours are not strictly increasing; [0.2, 0.5] fails because it does not start at 0.0.
     */
    fun isValid(): Boolean {
        if (fractions.isEmpty() || fractions.first() != 0.0) return false
        if (fractions.any { it < 0.0 || it > 1.0 }) return false
        if (fractions.zipWithNext().any { (a, b) -> b <= a }) return false
        if (followUpsByStyle.values.any { it < 0 }) return false
        if (minGapMinutes < 0 || minTailMinutes < 0) return false
        return true
    }

    companion object {
        /**
         * Passes isValid: fractions start at 0.0 and rise to 0.93, and all counts and minutes are
         * non-negative.
         */
        val DEFAULT = PromptPolicy(
            fractions = listOf(0.0, 0.35, 0.60, 0.80, 0.93),
            followUpsByStyle = mapOf(
                PromptStyle.SOFT to 1,
                PromptStyle.FOCUSED to 3,
                PromptStyle.STRICT to 4
            ),
            minGapMinutes = 5,
            minTailMinutes = 3
        )
    }
}
