/*
 * UI state that keeps the pending release with the other update states.
 */
package app.update

data class NeedsPermission(val release: AvailableRelease) : UpdateUiState
