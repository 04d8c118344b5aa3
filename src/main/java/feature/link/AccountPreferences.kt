/*
 * Serializable settings; every field has a default, so absent keys still decode.
 */
package feature.link

import kotlinx.serialization.Serializable

@Serializable
data class AccountPreferences(
    val locale: String? = null,
    val supportedLocales: List<String> = emptyList(),
    val notifyChannel: String = "BOTH",
    val timeZone: String? = null,
)
