/*
 * Turns a JSON string into a PromptPolicy by decoding it leniently into WirePolicy and mapping the
 * result. Fractions and all three style counts are required, and millisecond gaps become whole
 * minutes. It returns null on a decode failure, a missing required field or a failed isValid
 * check.
 */
package app.policy.wire

import com.tordator.app.core.domain.model.PromptStyle
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object PromptPolicyParser {
  private val json = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
  }

  fun parse(s: String): PromptPolicy? = runCatching { json.decodeFromString<WirePolicy>(s) }
    .getOrNull()
    ?.let { w ->
      val f = w.fractions ?: return null
      val m = w.followUpsByStyle ?: return null
      val soft = m.SOFT ?: return null
      val focused = m.FOCUSED ?: return null
      val strict = m.STRICT ?: return null
      val d = PromptPolicy.DEFAULT
      // Integer division truncates, so 90_000 ms gives 1 minute, and an absent value becomes 0
      // rather than rejecting the policy.
      val candidate =
        PromptPolicy(
          fractions = f,
          followUpsByStyle = mapOf(PromptStyle.SOFT to soft, PromptStyle.FOCUSED to focused, PromptStyle.STRICT to strict),
          minGapMinutes = (w.minGapMs ?: 0L) / 60_000L,
          minTailMinutes = (w.minTailMs ?: 0L) / 60_000L)
      if (candidate.isValid()) candidate else null
    }
}
