/*
 * Assembles four screens and bars mostly from holder objects in other packages, invoked with
 * currentComposer. These functions pick the holder and feed it state and callbacks. The details
 * screen collects the view model's state, leaves through an effect keyed on isDeleted, draws a
 * placeholder until the action loads and raises the delete dialog from a flag.
 */
package app.ui.shared

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.res.stringResource
import app.action.ActionDetailsViewModel
import app.actions.ActionButtonContent
import app.actions.ActionDetailContent
import app.actions.ContentLambdaHolder
import app.actions.EnabledStateEffect
import app.actions.TaggedComposable
import app.scaffold.ScaffoldCard
import app.schedule.ui.FormStyles
import app.schedule.ui.RecurringActionScreens
import app.schedule.ui.TextContent
import app.schedule.ui.DayPickerComponents
import com.tordator.app.core.domain.model.ActionTemplate
import com.tordator.app.core.domain.model.SchedulingType
import com.tordator.ssvstudio.R
import kotlinx.coroutines.CoroutineScope

@Composable
fun CreateActionButton(onClick: () -> Unit) {
    FloatingActionButton(onClick = onClick) {
        // The button's content comes from the shared ContentLambdaHolder lambda, not from a
        // parameter.
        ContentLambdaHolder.lambda.invoke(currentComposer, 0)
    }
}

@Composable
fun ConfirmationTopBar(onBack: () -> Unit) {
    // The title is the quick-check string; the remaining arguments go to ScaffoldCard unchanged.
    ScaffoldCard(stringResource(R.string.completion_quick_check), null, onBack, null, currentComposer, 0, 0)
}

/** "Did you do it?" with the action's title, and the yes / not-yet buttons (RecurringActionScreens' prompt body). */
@Composable
fun ConfirmationContent(padding: PaddingValues, actionTitle: String, onYes: () -> Unit, onNotYet: () -> Unit) {
    // The holder is built from the title and both callbacks, then given the scaffold padding.
    RecurringActionScreens(actionTitle, onYes, onNotYet).invoke(padding, currentComposer, 0)
}

/**
 * The action details screen: configuration, statistics, the last 7 days, the active switch, edit
 * and delete (after confirmation; the screen is left once the action is deleted).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ActionDetailsScreen(
    onBack: () -> Unit,
    onEdit: (String) -> Unit,
    viewModel: ActionDetailsViewModel = hiltViewModel(),
) {
    // Collected as State rather than read once, so the holders below can read the latest value
    // themselves.
    val uiState = viewModel.uiState.collectAsState()
    // Keyed on isDeleted, so the effect restarts whenever that flag changes. EnabledStateEffect
    // gets onBack and the state, and the cast fits it to LaunchedEffect's block type.
    LaunchedEffect(uiState.value.isDeleted, EnabledStateEffect(onBack, uiState, null) as suspend CoroutineScope.() -> Unit)
    val action = uiState.value.action
    // The top bar draws nothing until the action has loaded.
    Scaffold(
        topBar = { if (action != null) TaggedComposable(action, onBack, onEdit, viewModel, 0).invoke(currentComposer, 0) },
    ) { padding ->
        if (action == null) {
            // While action is null, only the placeholder box is drawn.
            ActionButtonContent.BOX_CONTENT(padding)
        } else {
            val schedule = when (action.schedulingType) {
                // Days are sorted and looked up as dayNames[it - 1], so daysOfWeek holds 1-based
                // numbers: 1 reads dayNames[0], and 0 would throw. Other types show specificDate
                // or an empty string.
                SchedulingType.WEEKLY -> action.daysOfWeek.sorted().joinToString(" ") { DayPickerComponents.dayNames[it - 1] }
                else -> action.specificDate ?: ""
            }
            // Edit requests from the content go through onEdit with the action's id.
            ActionDetailContent(action, schedule, { onEdit(it.id) }, viewModel, uiState)(padding)
        }
    }
    // The dialog needs both the flag and a loaded action. Dismissing or cancelling hides it, and
    // confirming calls delete.
    if (uiState.value.showDeleteDialog && action != null) {
        AlertDialog(
            onDismissRequest = viewModel::hideDeleteDialog,
            title = { TextContent(action.title, 1).invoke(currentComposer, 0) },
            text = { FormStyles.footerStyle.invoke(currentComposer, 0) },
            confirmButton = {
                TextButton(onClick = viewModel::delete) { FormStyles.titleStyle.invoke(this, currentComposer, 0) }
            },
            dismissButton = {
                TextButton(onClick = viewModel::hideDeleteDialog) { FormStyles.bodyStyle.invoke(this, currentComposer, 0) }
            },
        )
    }
}

/**
 * The template picker of a new action: the templates in two columns, then the card for a blank
 * form; onSelect gets the template id.
 */
@Composable
fun TemplatePickerScreen(
    templates: List<ActionTemplate>,
    onSelect: (String) -> Unit,
    onCreateBlank: () -> Unit,
    onBack: () -> Unit,
) {
    // Here RecurringActionScreens takes the template list and both callbacks instead of a title,
    // then draws inside the scaffold padding.
    Scaffold(
        topBar = { ScaffoldCard(stringResource(R.string.templates_title), null, onBack, null, currentComposer, 0, 0) },
    ) { padding ->
        RecurringActionScreens(templates, onSelect, onCreateBlank).invoke(padding, currentComposer, 0)
    }
}
