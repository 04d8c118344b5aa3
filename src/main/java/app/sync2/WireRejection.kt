/*
 * Serializable record of a rejected id, with an optional reason that defaults to null.
 */
package app.sync2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tordator.app.feature.sync.WireRejection")
data class WireRejection(
    val id: String,
    val reason: String? = null,
)
