package app.update

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the in-app update state and runs the throttled update check.
 */
@HiltViewModel
class UpdateViewModel(
    val context: Context,
    val checker: UpdateChecker,
    val installer: UpdateEnvironment,
    val seen: UpdatePrefs,
) : ViewModel() {

    var currentRelease: AvailableRelease? = null
    val stateFlow = MutableStateFlow<LinkState>(Idle)
    val readOnlyState = stateFlow.asStateFlow()
    val versionName = "1.4.0"
    val isEnabled = true

    fun checkForUpdate() {
        if (!isEnabled) return
        val currentState = stateFlow.value
        // Only checks from Idle, so an offer, download or failure already on screen is never
        // overwritten.
        if (currentState != Idle) return

        val now = SystemClock.elapsedRealtime()
        val lastAttempted = lastCheckMillis
        // The first check always runs; later ones need six hours of elapsed realtime, which keeps
        // counting through sleep.
        if (lastAttempted == null || (now - lastAttempted) >= UpdateConstants.AUTO_CHECK_INTERVAL_MS) {
            // Stamped before launching so repeat calls in the same window do nothing even if the
            // fetch fails.
            lastCheckMillis = now
            viewModelScope.launch {
                declineCheckCoroutine(this@UpdateViewModel)
            }
        }
    }

    var lastCheckMillis: Long? = null
}
