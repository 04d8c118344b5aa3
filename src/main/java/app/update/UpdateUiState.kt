package app.update

/** What the update prompt shows. */
sealed interface UpdateUiState

/** No check running and nothing to show. */
data object Idle : UpdateUiState

/** A manual check is running. */
data object Checking : UpdateUiState

/** The manual check found nothing newer. */
data object UpToDate : UpdateUiState

/** The package was committed to the system installer. */
data object HandedToSystem : UpdateUiState
