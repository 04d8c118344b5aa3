/*
 * Serializable account payload; every field is optional and defaults to null.
 */
package app.sync2

import kotlinx.serialization.Serializable

@Serializable
data class WireAccount(
  val locale: String? = null,
  val notifyChannel: String? = null,
  val timeZone: String? = null,
)
