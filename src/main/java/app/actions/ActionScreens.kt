package app.actions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import ads.AdManager
import app.completion.ActionCompletionViewModel
import app.completion.CompletionUiState
import app.completion.fetchTimingSuggestion
import app.component.ChecklistToggleHandler
import app.onboarding.ActionTitleContent
import app.onboarding.CompletionRecorder
import app.onboarding.ConnectStateCollector
import app.onboarding.GoBackButtonPrimary
import app.onboarding.MarkDoneButton
import app.theme.AppColors
import app.ui.composables.SuggestionCards
import cards.SnoozeCards
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.RecurringAction
import app.schedule.ui.CompletionLambda
import kotlinx.coroutines.launch
import snooze.SnoozeViewModel

object ActionScreens {
    /**
     * The completion screen of one action (route argument "actionId"): one tap, yes/no or
     * checklist here, the quick form through CompletionStatusResolver.completionForm. After a
     * completion the interstitial may show (once a day), then onNavigateToDone(actionId).
     */
    @JvmStatic
    @Composable
    fun completionContent(
        onNavigateToDone: (String) -> Unit,
        onBack: () -> Unit,
        viewModel: ActionCompletionViewModel = hiltViewModel(),
    ) {
        val state = viewModel.uiState.collectAsState()
        val action = state.value.action
        if (action?.completionType == CompletionType.MINI_FORM) {
            app.status.CompletionStatusResolver.completionForm(onNavigateToDone, onBack, viewModel)
            return
        }
        completionScaffold(onNavigateToDone, onBack, viewModel) { padding ->
            when (action?.completionType) {
                null -> Unit
                // The quick check and the ready screen are CompletionLambda's bodies (kinds 2 and 1).
                CompletionType.YES_NO -> CompletionLambda(viewModel, 2, state).invoke(padding, currentComposer, 0)
                CompletionType.CHECKLIST -> checklistContent(padding, action, state.value, viewModel)
                else -> CompletionLambda(action.title, 1, step(viewModel, 6, "submitCompletion")).invoke(padding, currentComposer, 0)
            }
        }
    }

    /** The screen frame every completion type shares: top bar, navigation, suggestion and snooze. */
    @Composable
    internal fun completionScaffold(
        onNavigateToDone: (String) -> Unit,
        onBack: () -> Unit,
        viewModel: ActionCompletionViewModel,
        body: @Composable (PaddingValues) -> Unit,
    ) {
        val state = viewModel.uiState.collectAsState()
        val action = state.value.action
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val snoozeViewModel = viewModel { SnoozeViewModel(viewModel.reminderScheduler) }
        val snooze = snoozeViewModel.state.collectAsState()
        LaunchedEffect(Unit) { AdManager.init(context) }
        LaunchedEffect(action?.id) { if (action != null) viewModel.fetchTimingSuggestion(action) }
        LaunchedEffect(state.value.navigationEvent) {
            ConnectStateCollector(viewModel, { id ->
                scope.launch { CompletionRecorder(context.findActivity(), { onNavigateToDone(id) }).record() }
            }, onBack, state)
        }
        Scaffold(
            topBar = { if (action != null) ActionTitleContent(action, onBack, 0).invoke(currentComposer, 0) },
            bottomBar = {
                if (action != null) {
                    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        state.value.timingSuggestion?.let {
                            SuggestionCards.SuggestionCard(
                                it, action.title,
                                step(viewModel, 2, "dismissTimingSuggestion"),
                                step(viewModel, 3, "suppressAdaptiveAction"),
                            )
                        }
                        SnoozeCards.snoozeCard(action, snooze.value.snoozedAction, snooze.value.snoozeUntil, {}, snoozeViewModel::snoozeAction)
                    }
                }
            },
        ) { padding ->
            if (action == null) {
                Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    val error = state.value.error
                    if (error == null) {
                        CircularProgressIndicator(color = AppColors.accent)
                    } else {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(text = error)
                            TextButton(onClick = onBack) { GoBackButtonPrimary() }
                        }
                    }
                }
            } else {
                body(padding)
            }
        }
    }

    /** Checklist: the items to tick, then Mark as done. */
    @Composable
    private fun checklistContent(padding: PaddingValues, action: RecurringAction, state: CompletionUiState, viewModel: ActionCompletionViewModel) {
        val toggle = remember(viewModel) { ChecklistToggleHandler(viewModel) }
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 24.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            action.checklistItems.forEach { item ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { toggle(item.id) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(checked = state.checklistState[item.id] ?: false, onCheckedChange = { toggle(item.id) })
                    Text(text = item.label)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Button(
                onClick = step(viewModel, 6, "submitCompletion"),
                modifier = Modifier.fillMaxWidth().height(56.dp),
            ) { MarkDoneButton() }
        }
    }
}

/** ViewModelActionFunction0's completion step [tag] (2 dismiss suggestion ... 6 submit) as a click handler. */
internal fun step(viewModel: ActionCompletionViewModel, tag: Int, name: String): () -> Unit {
    val launch = ViewModelActionFunction0(0, tag, ActionCompletionViewModel::class.java, viewModel, name, "$name()V")
    return { launch() }
}

/** The activity behind a Compose context (null outside one). */
internal fun Context.findActivity(): Activity? =
    generateSequence(this) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()
