package app.update

/** The update is being downloaded; [received] of [AvailableRelease.sizeBytes] bytes done. */
data class Downloading(val release: AvailableRelease, val received: Long) : UpdateUiState
