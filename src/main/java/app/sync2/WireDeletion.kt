package app.sync2

import kotlinx.serialization.Serializable

/** Deletion record, identified by the removed entity's id. */
@Serializable
data class WireDeletion(val id: String)
