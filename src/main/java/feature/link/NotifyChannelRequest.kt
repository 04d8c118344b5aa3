/*
 * Serializable body with one required notifyChannel string, which has no default, so decoding
 * fails without it.
 */
package feature.link

import kotlinx.serialization.Serializable

@Serializable
public data class NotifyChannelRequest(
    public val notifyChannel: String,
)
