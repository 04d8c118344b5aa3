package app.completion

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.data.prefs.SetExpiryAfterOneWeekAction
import app.data.prefs.dataStore
import kotlinx.coroutines.flow.update

/**
 * Stores that adaptive suggestions are suppressed for this action.
 */
internal suspend fun ActionCompletionViewModel.suppressAdaptiveAction() {
    // Without a loaded action there is no id to key the preference.
    val id = uiState.value.action?.id ?: return
    // Hide the suggestion from the current UI
    uiState.update { it.copy(timingSuggestion = null) }
    // Key is per action, e.g. id 42 gives adaptive_suppressed_42.
    settings.context.dataStore.edit(SetExpiryAfterOneWeekAction(longPreferencesKey("adaptive_suppressed_$id")))
}
