package app.update

/** The update check found [release] to offer. */
data class Offer(val release: AvailableRelease) : CompareResult
