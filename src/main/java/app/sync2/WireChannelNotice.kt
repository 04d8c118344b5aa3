/*
 * Serializable notice payload; both fields default to null when absent.
 */
package app.sync2

import kotlinx.serialization.Serializable

@Serializable
data class WireChannelNotice(
  val at: String? = null,
  val channel: String? = null,
)
