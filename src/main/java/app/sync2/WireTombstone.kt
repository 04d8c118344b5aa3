/*
 * Serializable deletion marker: an id plus an optional deletedAt string, null when absent.
 */
package app.sync2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tordator.app.feature.sync.WireTombstone")
data class WireTombstone(
    val id: String,
    val deletedAt: String? = null,
)
