/*
 * Every field defaults to null, so JSON with absent keys still decodes, and PromptPolicyParser
 * decides how each gap is handled.
 */
package app.policy.wire

import kotlinx.serialization.Serializable

@Serializable
internal data class WirePolicy(
  val fractions: List<Double>? = null,
  val followUpsByStyle: WireStyles? = null,
  val minGapMs: Long? = null,
  val minTailMs: Long? = null
)
