/*
 * Serializable request with two string fields; neither has a default, so both must be present.
 */
package feature.link

import kotlinx.serialization.Serializable

@Serializable
data class LinkStartRequest(val deviceId: String, val deviceLabel: String)
