package app.completion

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.preferences.core.MutablePreferences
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
    settings.context.dataStore.edit(SetExpiryAfterOneWeekAction(longPreferencesKey("adaptive_suppressed_$id"), null) as suspend (MutablePreferences) -> Unit)
}

/**
 * Suppress-adaptive-timing button's launch block on the view model's scope: runs [suppressAdaptiveAction].
 */
class SuppressAdaptiveAction(
    private val viewModel: ActionCompletionViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.suppressAdaptiveAction()
    }
}
