/*
 * Shows a three-page tutorial in a horizontal pager, with a full-width main button and a text
 * button under it. The main button pages forward until the last page. There it asks for
 * POST_NOTIFICATIONS when the system needs a grant that is missing, and otherwise calls
 * loadSettings. The text button calls loadSettings from any page. Neither button calls onFinished:
 * it runs only once viewModel.loadingFlow holds true.
 */
package app.onboarding2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel

import app.actions.TaggedFunction1
import app.onboarding.SlotContent
import app.settings.SettingsViewModel

import com.tordator.ssvstudio.R

import kotlinx.coroutines.launch

/**
 * The page count and the last-page check below both follow this list's size.
 */
private val tutorialPages = listOf(
    PageContent(Color(0xFF2E3A59), Icons.Filled.CheckCircle, Color(0xFFF7E7CE), R.string.tutorial_page_actions_title, R.string.tutorial_page_actions_body),
    PageContent(Color(0xFF2F4F4F), Icons.Filled.DateRange, Color(0xFFF7E7CE), R.string.tutorial_page_plan_title, R.string.tutorial_page_plan_body),
    PageContent(Color(0xFF4A3B2A), Icons.Filled.Notifications, Color(0xFFF7E7CE), R.string.tutorial_page_reminders_title, R.string.tutorial_page_reminders_body),
)

/**
 * The tutorial pager shown on the first run. The last page asks for the notification permission;
 * finishing (allowed, refused, skipped or later) marks onboarding completed, then [onFinished].
 */
@Composable
fun OnboardingScreen(
    onFinished: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    val pagerState = rememberPagerState { tutorialPages.size }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val completed by viewModel.loadingFlow.collectAsState()
    // The effect runs on first composition and again whenever completed changes, so a flow that
    // already holds true finishes the screen at once.
    LaunchedEffect(completed) {
        if (completed) onFinished()
    }
    // The permission answer does not matter: onboarding is completed either way (TaggedFunction1
    // kind 4 takes the answer and calls loadSettings).
    @Suppress("UNCHECKED_CAST")
    val onPermissionResult = remember(viewModel) { TaggedFunction1(4, viewModel) } as (Boolean) -> Unit
    // The launcher is registered during composition, so the dialog's answer reaches
    // onPermissionResult even though launch happens later, in onClick.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onPermissionResult)
    // With three pages lastIndex is 2. currentPage is state, so a page change recomposes the
    // screen and switches both buttons.
    val lastPage = pagerState.currentPage == tutorialPages.lastIndex

    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xFF14161B)).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            pageContent = onboardingPage(tutorialPages),
        )
        Button(
            onClick = {
                if (!lastPage) {
                    // advancePager runs in a coroutine from the composition's scope, which is
                    // cancelled when this screen leaves composition.
                    scope.launch { advancePager(pagerState) }
                } else if (Build.VERSION.SDK_INT >= 33 &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Reached only on API 33 or later, where notifications need a runtime grant,
                    // and only while that grant is missing.
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // Below API 33, or with the grant already held, no dialog is shown.
                    viewModel.loadSettings()
                }
            },
            modifier = Modifier.fillMaxWidth().height(56.dp),
        ) {
            SlotContent(1, lastPage, pagerState).invoke(this)
        }
        // Both labels lead to loadSettings, so skipping ends the tutorial from any page without
        // the permission request.
        TextButton(
            onClick = { viewModel.loadSettings() },
            modifier = Modifier.fillMaxWidth(),
            content = if (lastPage) OnboardingButtons.maybeLaterButton else OnboardingButtons.skipButton,
        )
    }
}
