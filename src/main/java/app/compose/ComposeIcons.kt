/*
 * Holds two composables. The first is a tappable month card that turns the summary's counts into a
 * whole percentage. The second is the action form, which collects view-model state, a remembered
 * dialog flag and a date formatter and passes them to ActionEditorContent. Every uiState emission
 * recomposes the form.
 */
package app.compose

import androidx.compose.material3.Card
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.action.CreateEditViewModel
import app.actions.ComposeSlots
import app.actions.LinkRowContent
import app.actions.TaggedComposable
import app.home.MonthSummary
import app.home.cards.ProgressCard
import app.ui.actionedit.ActionEditorContent
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle

/** One month of the year view: its name, counts, percentage and bar; a tap runs onClick. */
@Composable
fun MonthSummaryCard(summary: MonthSummary, onClick: () -> Unit, modifier: Modifier) {
    val locale = LocalConfiguration.current.locales[0]
    // Integer division rounds down: 7 of 9 done gives 700 / 9 = 77. Nothing scheduled gives 0
    // instead of dividing by zero.
    val percent = if (summary.totalScheduled != 0) summary.completed * 100 / summary.totalScheduled else 0
    Card(onClick = onClick, modifier = modifier) {
        // ProgressCard is built as a lambda and run with the card's column scope as its receiver.
        ProgressCard(summary, percent, summary.month.getDisplayName(TextStyle.FULL_STANDALONE, locale))(this)
    }
}

/**
 * The create/edit action screen: the form, the date picker dialog, and the validation errors once
 * a save was tried; after a successful save onSaved runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ActionForm(onBack: () -> Unit, onSaved: () -> Unit, viewModel: CreateEditViewModel) {
    val state = viewModel.uiState.collectAsState()
    val locale = LocalConfiguration.current.locales[0]
    // The formatter is rebuilt only when the locale changes.
    val dateFormatter = remember(locale) { DateTimeFormatter.ofPattern("d MMMM yyyy", locale) }
    val showDatePicker = remember { mutableStateOf(false) }
    // Errors stay hidden until the first save attempt, then follow the state on every
    // recomposition.
    val missingFields = if (state.value.saveAttempted) state.value.validationErrors().toList() else emptyList()
    // Keyed on savedAction, the effect runs again only when that value changes, and it calls
    // onSaved once the value is non-null.
    LaunchedEffect(state.value.savedAction) {
        if (state.value.savedAction != null) onSaved()
    }
    Scaffold(
        topBar = { LinkRowContent(onBack, state, 0).invoke(currentComposer, 0) },
    ) { padding ->
        ActionEditorContent(padding, viewModel, missingFields, locale, state, dateFormatter, showDatePicker)
    }
    if (showDatePicker.value) {
        // Remembered inside the branch, so the picker state is dropped when the dialog closes and
        // each opening starts fresh.
        val datePickerState = rememberDatePickerState()
        DatePickerDialog(
            onDismissRequest = { showDatePicker.value = false },
            confirmButton = { TaggedComposable(datePickerState, state, viewModel, showDatePicker, 1).invoke(currentComposer, 0) },
        ) {
            ComposeSlots(0, datePickerState)(this)
        }
    }
}
