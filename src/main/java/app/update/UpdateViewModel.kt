package app.update

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the in-app update state and runs the throttled update check.
 */
@HiltViewModel
class UpdateViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val checker: UpdateChecker,
    val installer: UpdateEnvironment,
    val seen: UpdatePrefs,
) : ViewModel() {

    var release: AvailableRelease? = null
    val stateFlow = MutableStateFlow<UpdateUiState>(Idle)
    val readOnlyState = stateFlow.asStateFlow()
    val versionName = "1.4.0"
    val enabled = true

    fun checkForUpdate() {
        if (!enabled) return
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

    /** Closes the prompt; a declined release is not offered again by the automatic check. */
    fun dismiss(declined: Boolean) {
        val offer = stateFlow.value
        if (declined && offer is Available) {
            seen.declinedPrefs.value.edit().putInt("declined_version_code", offer.release.versionCode).apply()
        }
        stateFlow.value = Idle
    }

    /** Closes a message (up to date, handed to the system, failed). */
    fun acknowledge() {
        stateFlow.value = Idle
    }
}
