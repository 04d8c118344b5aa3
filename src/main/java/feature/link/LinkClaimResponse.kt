/*
 * Serializable claim result: only status is required, while token, expiry and account default to
 * null.
 */
package feature.link

import kotlinx.serialization.Serializable

@Serializable
data class LinkClaimResponse(
    val status: String,
    val token: String? = null,
    val tokenExpiresAt: String? = null,
    val account: Account? = null,
)
