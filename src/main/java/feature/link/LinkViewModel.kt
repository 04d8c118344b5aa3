package feature.link

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

// Exposes the shared [DeviceLinker] flows to the link screen.
@HiltViewModel
class LinkViewModel @Inject constructor(
    val manager: DeviceLinker,
) : ViewModel() {

    var pendingJob: Job? = null

    val stateFlow = manager.state
    val eventFlow = manager.eventView

    init {
        // Polling runs in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch(block = PollLinkStep(this))
    }

    /**
     * Clears a failure status by returning to `Disconnected`.
     */
    fun dismissStatus() {
        val state = manager.state
        // Only a Failed status is cleared; any other state is left untouched.
        if (state.value is Failed) {
            state.value = Disconnected(false)
        }
    }

    /**
     * Stops the pending job and reports that no Telegram app is available.
     */
    fun markTelegramMissing() {
        // Cancel first so the job cannot overwrite the Failed status set below.
        pendingJob?.cancel()
        pendingJob = null
        manager.state.value = Failed(LinkError.TELEGRAM_MISSING)
    }
}
