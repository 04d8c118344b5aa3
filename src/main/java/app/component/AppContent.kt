package app.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.util.UpdateDialogs
import app.update.accept
import app.update.UpdateUiState
import com.tordator.app.MainActivity
import com.tordator.app.navigation.NavGraph
import com.tordator.app.navigation.Screen

/**
 * Main content of [MainActivity]: the update prompt, then a progress indicator while
 * [startDestination] is still unknown, then the navigation graph.
 */
internal class AppContent(
    private val activity: MainActivity,
    private val updateState: State<*>,
    private val startDestination: State<*>,
) {
    /**
     * Reads both states inside composition, so a change to either one recomposes this content.
     */
    @Composable
    operator fun invoke() {
        // The cast throws if the update state holds anything but an UpdateUiState.
        val update = updateState.value as UpdateUiState
        // Update prompt; its actions go to the activity's update view model.
        UpdateDialogs(
            state = update,
            onAccept = activity.updateViewModel()::accept,
            onDismiss = activity.updateViewModel()::dismiss,
            onAcknowledge = activity.updateViewModel()::acknowledge,
        )

        // Null means the start destination is not decided yet; the graph is not built until it is.
        if ((startDestination.value as Boolean?) == null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // True starts at Home; false starts at Onboarding.
            val route = if ((startDestination.value as Boolean?) == true) {
                Screen.Home.route
            } else {
                Screen.Onboarding.route
            }
            NavGraph(route, activity.templateRepository)
        }
    }
}
