/*
 * Serializable wrapper whose release is optional and defaults to null when the key is absent.
 */
package app.update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tordator.app.feature.update.WireEnvelope")
data class WireEnvelope(val release: WireRelease? = null)
