/*
 * Exposes the stored onboarding-completed flag as a StateFlow that the start screen can branch on.
 */
package app.preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.data.prefs.SyncSettings

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The start view model: null while the stored flag loads, then whether onboarding is completed.
 */
@HiltViewModel
class PreferencesViewModel @Inject constructor(
    val settings: SyncSettings,
) : ViewModel() {

    /**
     * Collection starts eagerly when the view model is created, so the null start value is
     * replaced as soon as the store emits.
     */
    val state: StateFlow<Boolean?> = settings.onboardingCompleted
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
