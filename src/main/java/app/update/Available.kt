package app.update

/** An update is available; the matching release is offered for install. */
data class Available(val release: AvailableRelease) : UpdateUiState
