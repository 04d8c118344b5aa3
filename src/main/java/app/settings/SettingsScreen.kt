/*
 * Collects the reminder view model's flows as Compose state and passes them, with the update view
 * model and a theme-cycling callback, to SettingsContent, which fills the Scaffold body using the
 * padding it receives. The language row sits in the bottom bar, and the reset dialog is layered on
 * top whenever uiState.loaded is true.
 */
package app.settings

import android.app.AlarmManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope

import app.reminders.ReminderViewModel
import app.reminders.ResetReminders
import app.settings2.ComposableSingletons
import app.settings2.SettingsContent
import app.theme.ThemeMode
import app.update.UpdateViewModel

import com.tordator.ssvstudio.R

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import java.util.Locale

/**
 * The settings screen: a top bar with back, the settings sections (SettingsContent) and the
 * reset-all-data dialog. [onOpenLink] opens the Telegram link screen, [onOpenLanguage] the
 * language picker.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onOpenLink: () -> Unit,
    onOpenLanguage: () -> Unit,
    viewModel: ReminderViewModel = hiltViewModel(),
    updateViewModel: UpdateViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // uiState is read by delegation, so any change to it recomposes the whole screen, including
    // the dialog check.
    val uiState by viewModel.uiState.collectAsState()
    // SYSTEM is shown until the stored theme first arrives.
    val theme by viewModel.settings.themeMode.collectAsState(ThemeMode.SYSTEM)
    // These four are kept as State objects and passed on without being read here.
    val linkState = viewModel.linkState.collectAsState()
    val channel = viewModel.reminderChannel.collectAsState()
    val snooze = viewModel.actionCount.collectAsState()
    val prompt = viewModel.promptStyle.collectAsState()
    // The exact-alarm row is hidden once exact alarms are allowed.
    val hideNotifications = Build.VERSION.SDK_INT >= 31 &&
        context.getSystemService(AlarmManager::class.java)?.canScheduleExactAlarms() == true
    // hideNotifications is false below API 31, where canScheduleExactAlarms is never called, and
    // also when no AlarmManager is returned.
    val content = SettingsContent(
        hideNotifications,
        updateViewModel,
        {
            // Each tap moves to the next theme: system, light, dark.
            val next = ThemeMode.entries[(theme.ordinal + 1) % ThemeMode.entries.size]
            // With three modes, the last one, ordinal 2, gives (2 + 1) % 3 = 0 and wraps to the
            // first. The write is launched in the composition's scope, so theme changes only when
            // the store emits again, and the write is cancelled if the screen leaves composition
            // first.
            scope.launch { viewModel.settings.setThemeMode(next) }
        },
        context,
        onOpenLink,
        linkState,
        viewModel,
        channel,
        snooze,
        prompt,
    )
    // The bottom bar's subtitle names the default locale's language in that same language.
    Scaffold(
        bottomBar = {
            // The language row, with the settings language icon (ComposableSingletons.languageIcon).
            SettingsSectionRow(
                icon = { ComposableSingletons.languageIcon.invoke(currentComposer, 0) },
                title = stringResource(R.string.language_title),
                subtitle = Locale.getDefault().getDisplayLanguage(Locale.getDefault()),
                onClick = onOpenLanguage,
            )
        },
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        content.invoke(padding, currentComposer, 0)
    }
    // The confirm button only launches ResetReminders in the view model's scope, which outlives
    // this screen, so the reset keeps running after navigation away.
    if (uiState.loaded) {
        // Tapping outside the dialog and Cancel both set loaded back to false through the same
        // copy update.
        AlertDialog(
            onDismissRequest = { viewModel._uiState.update { it.copy(loaded = false) } },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.viewModelScope.launch(block = ResetReminders(viewModel, null))
                }) { Text(stringResource(R.string.dialog_reset_confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { viewModel._uiState.update { it.copy(loaded = false) } }) {
                    Text(stringResource(R.string.common_cancel))
                }
            },
            title = { Text(stringResource(R.string.dialog_reset_title)) },
            text = { Text(stringResource(R.string.dialog_reset_body)) },
        )
    }
}

