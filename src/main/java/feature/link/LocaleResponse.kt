/*
 * Serializable payload pairing a changed flag with an optional locale; absent fields decode as
 * false and null.
 */
package feature.link

import kotlinx.serialization.Serializable

@Serializable
public data class LocaleResponse(
    public val changed: Boolean = false,
    public val locale: String? = null,
)
