package app.update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized form of a release. Every field is optional and defaults to `null`.
 */
@Serializable
@SerialName("com.tordator.app.feature.update.WireRelease")
data class WireRelease(
    val versionCode: Int? = null,
    val versionName: String? = null,
    val sha256: String? = null,
    val sizeBytes: Long? = null,
    val minSdk: Int? = null,
    val notes: String? = null,
)
