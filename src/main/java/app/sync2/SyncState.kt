package app.sync2

/** Persisted sync cursor together with the pending dirty and deleted markers. */
data class SyncState(
    val cursor: String?,
    val dirty: Set<String>,
    val graves: Set<String>,
)
