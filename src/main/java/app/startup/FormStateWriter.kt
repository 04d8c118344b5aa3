/*
 * Draws the done screen inside a Scaffold from DoneStateViewModel's state: a centred spinner while
 * it loads, then the summary. The only way out is the back-home button, which calls onBackHome and
 * leaves navigation to the caller. By default the view model comes from Hilt for the nearest
 * ViewModelStoreOwner.
 */
package app.startup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.completion.DoneStateViewModel
import app.onboarding.BackHomeButton
import app.theme.AppColors
import com.tordator.ssvstudio.R

object FormStateWriter {
    /** The done screen after a completion (route argument "actionId"): streak, week, last of today. */
    @JvmStatic
    @Composable
    fun doneContent(onBackHome: () -> Unit, viewModel: DoneStateViewModel = hiltViewModel()) {
        // The collected value is read on each recomposition, so every new emission redraws the
        // screen.
        val state = viewModel.uiState.collectAsState().value
        Scaffold { padding ->
            if (state.isLoading) {
                // Scaffold's padding is applied first, so the spinner centres within the area left
                // by the insets.
                Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.accent)
                }
                return@Scaffold
            }
            // spacedBy keeps 8dp between the children, and CenterVertically centres the whole
            // group in the height.
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null, tint = AppColors.success, modifier = Modifier.size(64.dp))
                Text(text = stringResource(R.string.done_title), style = MaterialTheme.typography.headlineSmall)
                // A null action skips only this line; the rest of the summary still shows.
                state.action?.let { Text(text = it.title, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium) }
                // The counts fill the format placeholders of done_streak and done_week; the
                // wording comes from the resources.
                Text(text = stringResource(R.string.done_streak, state.streakCount), color = AppColors.textSecondary)
                Text(text = stringResource(R.string.done_week, state.completedThisWeek), color = AppColors.textSecondary)
                if (state.isLastActionToday) Text(text = stringResource(R.string.done_all_today), color = AppColors.success)
                // With the column's 8dp spacing on each side, the button sits 8 + 32 + 8 = 48dp
                // below the text above it.
                Spacer(modifier = Modifier.height(32.dp))
                // BackHomeButton supplies the button's label.
                Button(onClick = onBackHome, modifier = Modifier.fillMaxWidth().height(52.dp)) { BackHomeButton() }
            }
        }
    }
}
