/*
 * Serializable payload with a changed flag and channel string; absent fields decode as false and
 * "BOTH".
 */
package feature.link

import kotlinx.serialization.Serializable

@Serializable
public data class NotifyChannelResponse(
    public val changed: Boolean = false,
    public val notifyChannel: String = "BOTH",
)
