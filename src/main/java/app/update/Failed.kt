package app.update

/** The last install attempt ended in a non-success outcome. */
data class Failed(val outcome: UpdateOutcome) : UpdateUiState
