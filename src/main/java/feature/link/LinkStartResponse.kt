/*
 * kotlinx.serialization maps this five-field payload, and every field is required because none has
 * a default.
 */
package feature.link

import kotlinx.serialization.Serializable

@Serializable
data class LinkStartResponse(
    val code: String,
    val claimSecret: String,
    val checkValue: String,
    val expiresAt: String,
    val pollIntervalSec: Int,
)
