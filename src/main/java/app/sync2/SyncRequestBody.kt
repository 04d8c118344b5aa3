/*
 * JSON payload that SyncApiClient.sync encodes and POSTs.
 */
package app.sync2

import kotlinx.serialization.Serializable

/**
 * Fields left at their defaults are omitted from the encoded JSON, because that Json leaves
 * encodeDefaults off.
 */
@Serializable
data class SyncRequestBody(
    val since: String? = null,
    val timeZone: String? = null,
    val habits: List<WireHabit> = emptyList(),
    val deleted: List<WireDeletion> = emptyList(),
)
