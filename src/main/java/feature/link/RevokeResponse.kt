/*
 * Serializable payload holding a single revoked flag, which decodes as false when the field is
 * absent.
 */
package feature.link

import kotlinx.serialization.Serializable

@Serializable
public data class RevokeResponse(
    public val revoked: Boolean = false,
)
