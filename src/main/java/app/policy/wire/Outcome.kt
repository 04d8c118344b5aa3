package app.policy.wire

import java.time.LocalDateTime

/**
 * Outcome of a prompt step: the prompt count, whether to persist it, and the next prompt time.
 */
data class Outcome(
    val promptCount: Int,
    val persistCount: Boolean,
    val nextPromptAt: LocalDateTime?,
)
