/*
 * Decoded sync reply: per-id upload and deletion outcomes, returned habits and tombstones, a
 * truncation flag, and optional account and channel notices.
 */
package app.sync2

import kotlinx.serialization.Serializable

/**
 * Only syncedAt has no default, so decoding fails when it is missing; any other absent field
 * becomes null, empty or false.
 */
@Serializable
data class SyncResponseBody(
    val v: String? = null,
    val syncedAt: String,
    val applied: List<String> = emptyList(),
    val unchanged: List<String> = emptyList(),
    val conflicted: List<String> = emptyList(),
    val rejected: List<WireRejection> = emptyList(),
    val deletedApplied: List<String> = emptyList(),
    val deletedRejected: List<WireRejection> = emptyList(),
    val habits: List<WireHabit> = emptyList(),
    val tombstones: List<WireTombstone> = emptyList(),
    val truncated: Boolean = false,
    val account: WireAccount? = null,
    val channelNotice: WireChannelNotice? = null,
)
