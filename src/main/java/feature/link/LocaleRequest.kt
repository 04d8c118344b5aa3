/*
 * Serializable request holding an optional locale under a fixed serial name.
 */
package feature.link

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.tordator.app.feature.link.LocaleRequest")
data class LocaleRequest(
    val locale: String?,
)
