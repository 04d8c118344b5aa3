/*
 * Holds the injected SyncSettings and a loading flag. loadSettings edits the preferences DataStore
 * with MarkOnboardingCompletedAction inside viewModelScope, and sets the flag to true only after
 * that edit completes. A failing or cancelled edit leaves the flag false.
 */
package app.settings

import app.data.prefs.MarkOnboardingCompletedAction
import app.data.prefs.SyncSettings
import app.data.prefs.dataStore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
  val settings: SyncSettings,
) : ViewModel() {

  val loadingState = MutableStateFlow(false)
  /**
   * Read-only view of loadingState for observers.
   */
  val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

  fun loadSettings() {
    viewModelScope.launch {
      settings.context.dataStore.edit(MarkOnboardingCompletedAction(2, null) as suspend (MutablePreferences) -> Unit)
      loadingState.value = true
    }
  }
}
