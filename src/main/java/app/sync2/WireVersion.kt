/*
 * Module-internal serializable wrapper holding a single required string field v.
 */
package app.sync2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tordator.app.feature.sync.WireVersion")
internal data class WireVersion(
    val v: String,
)
