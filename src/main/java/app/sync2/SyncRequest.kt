/*
 * Holds a sync's optional since marker and time zone, plus habit and deleted id lists.
 */
package app.sync2

data class SyncRequest(
    val since: String?,
    val timeZone: String?,
    val habitIds: List<String>,
    val deletedIds: List<String>,
) {
    /**
     * Prints with the label Request, not SyncRequest.
     */
    override fun toString(): String = "Request(since=$since, timeZone=$timeZone, habitIds=$habitIds, deletedIds=$deletedIds)"
}
