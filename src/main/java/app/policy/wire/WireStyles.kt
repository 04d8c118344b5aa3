/*
 * JSON property names match the PromptStyle keys exactly, and PromptPolicyParser returns null if
 * any count is absent.
 */
package app.policy.wire

import kotlinx.serialization.Serializable

@Serializable
internal data class WireStyles(
  val SOFT: Int? = null,
  val FOCUSED: Int? = null,
  val STRICT: Int? = null
)
