/*
 * Request body that claimLink serializes to JSON and posts to the link-claim endpoint.
 */
package feature.link

import kotlinx.serialization.Serializable

@Serializable
internal data class LinkClaimRequest(val code: String, val claimSecret: String)
