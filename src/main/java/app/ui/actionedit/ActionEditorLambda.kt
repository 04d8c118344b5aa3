/*
 * Renders two screens from view-model state: a daily list with a loading state and
 * pull-to-refresh, and the form for creating or editing an action. Both read `state.value` during
 * composition, so any new state from the view model recomposes them. The editor writes every
 * change back through a `CreateEditViewModel` method and never holds form state itself, so what
 * appears on screen is always what the view model last published. The scheduling type and
 * completion type decide which sub-editors are shown. Whether the date picker opens depends on the
 * `showDatePicker` flag, which belongs to the caller.
 */
package app.ui.actionedit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.action.CreateEditUiState
import app.action.CreateEditViewModel
import app.action.FormFieldType
import app.category.ui.CategoryDropdown
import app.checklist.ui.ChecklistEditor
import app.ui.shared.UiHelpers
import app.form.ui.FormFieldEditor
import app.home.HomeUiState
import app.home.TodayViewModel
import app.prompt.ui.PromptStylePicker
import app.schedule.ui.DayPickerComponents
import app.schedule.ui.TimeWindowEditor

import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.SchedulingType
import com.tordator.ssvstudio.R

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TodayScreenContent(
    innerPadding: PaddingValues,
    state: State<HomeUiState>,
    viewModel: TodayViewModel,
    onActionClick: (String) -> Unit,
    dateFormatter: DateTimeFormatter,
    headerTitle: String,
    headerSubtitle: String,
) {
    // `isLoading` is checked first. The first load gets a full-screen spinner, while later
    // refreshes keep the list visible and show the pull indicator instead.
    if (state.value.isLoading) {
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    } else {
        // `isRefreshing` is read back from state rather than set locally. The indicator therefore
        // stays up until the view model clears the flag after `refresh` finishes.
        PullToRefreshBox(
            isRefreshing = state.value.isRefreshing,
            onRefresh = viewModel::refresh,
            modifier = Modifier.fillMaxSize().padding(innerPadding),
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // The value built from the screen's inputs becomes the receiver, and its
                // `invoke()` runs inside the `LazyColumn` content block. Whatever it emits is
                // placed in this list.
                with(ScheduleColumnContent(state, viewModel, onActionClick, dateFormatter, headerTitle, headerSubtitle)) { invoke() }
            }
        }
    }
}

/**
 * `missingFields` comes from the caller and is not computed here. It drives the title error flag
 * and the error message near the bottom. Showing the date picker is also left to the caller,
 * through `showDatePicker`.
 */
@Composable
internal fun ActionEditorContent(
    innerPadding: PaddingValues,
    viewModel: CreateEditViewModel,
    missingFields: List<FormFieldType>,
    locale: Locale,
    state: State<CreateEditUiState>,
    dateFormatter: DateTimeFormatter,
    showDatePicker: MutableState<Boolean>,
) {
    // `imePadding` follows the inner padding so the soft keyboard does not cover fields near the
    // bottom. `verticalScroll` comes before the horizontal padding, so the scrollable area spans
    // the full width while the content is inset by 16dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .imePadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // Of all the missing fields, only `TITLE` marks this field as an error. Other missing
        // fields appear only in the message at the end of the form.
        OutlinedTextField(
            value = state.value.title,
            onValueChange = viewModel::setTitle,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = stringResource(R.string.action_name_label)) },
            isError = missingFields.contains(FormFieldType.TITLE),
            singleLine = true,
        )
        Spacer(modifier = Modifier.height(16.dp))
        CategoryDropdown(
            selected = state.value.category,
            onSelected = viewModel::setCategory,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.label_schedule),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // There is one radio row per `SchedulingType` entry, in declaration order. Both `when`
        // expressions below must cover every entry, so adding a new type will not compile until it
        // has a title and a description.
        SchedulingType.entries.forEach { type ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Selection follows `state.value.schedulingType`, so the radio only moves after
                // `onSchedulingTypeChange` publishes the new type.
                RadioButton(
                    selected = state.value.schedulingType == type,
                    onClick = { viewModel.onSchedulingTypeChange(type) },
                )
                Column {
                    Text(
                        text = stringResource(
                            when (type) {
                                SchedulingType.WEEKLY -> R.string.scheduling_weekly
                                SchedulingType.SPECIFIC_DATE -> R.string.scheduling_specific_date
                                SchedulingType.ANNUAL -> R.string.scheduling_annual
                            }
                        ),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        text = stringResource(
                            when (type) {
                                SchedulingType.WEEKLY -> R.string.scheduling_weekly_desc
                                SchedulingType.SPECIFIC_DATE -> R.string.scheduling_specific_date_desc
                                SchedulingType.ANNUAL -> R.string.scheduling_annual_desc
                            }
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        if (state.value.schedulingType == SchedulingType.WEEKLY) {
            Spacer(modifier = Modifier.height(8.dp))
            // Each selected day's value is shifted down by one, so a day with value 3 becomes
            // index 2. `toggleDay` receives the selector's index unchanged, so the view model
            // works with the same zero-based index.
            DayPickerComponents.daySelector(
                selectedDays = state.value.selectedDays.map { it.value - 1 }.toSet(),
                onDayToggled = { index -> viewModel.toggleDay(index) },
            )
        }
        // Specific and annual schedules share one button that opens the picker. Only the label
        // text differs between them.
        if (state.value.schedulingType == SchedulingType.SPECIFIC_DATE ||
            state.value.schedulingType == SchedulingType.ANNUAL
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            val date = state.value.specificDate
            // The "d MMMM" formatter is rebuilt only when the locale changes, not on every
            // recomposition.
            val dayMonthFormatter = remember(locale) { DateTimeFormatter.ofPattern("d MMMM", locale) }
            // Annual dates are stored as "month-day"; 2000 is a leap year, so February 29 is accepted.
            val annualDate = remember(date, locale) {
                // A month-day value is parsed only while the type is `ANNUAL`. For any other type
                // `annualDate` is null, and the label falls through to the later branches.
                if (date != null && state.value.schedulingType == SchedulingType.ANNUAL) {
                    val parts = date.split("-")
                    // "12-25" splits into two parts and becomes 2000-12-25, shown as "25 December"
                    // with an English locale. A full "2024-05-01" splits into three parts and
                    // yields null.
                    if (parts.size == 2) {
                        // A non-numeric part or an impossible date such as "2-30" throws, and
                        // `getOrNull` turns that into null instead of crashing composition.
                        runCatching {
                            LocalDate.of(2000, parts[0].toInt(), parts[1].toInt()).format(dayMonthFormatter)
                        }.getOrNull()
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            // The branch order matters. A missing date asks the user to choose, a parsed annual
            // date gets the annual label, and an annual value that failed to parse is shown raw.
            // Anything else is parsed as an ISO date and formatted with `dateFormatter`, for
            // example "2024-05-01", and the raw string is kept if parsing fails.
            val dateLabel = when {
                date == null -> stringResource(R.string.scheduling_tap_to_choose)
                annualDate != null -> stringResource(R.string.scheduling_annual_label, annualDate)
                state.value.schedulingType == SchedulingType.ANNUAL -> date
                else -> runCatching { LocalDate.parse(date).format(dateFormatter) }.getOrDefault(date)
            }
            // The button only raises the flag; opening the picker is up to whoever observes
            // `showDatePicker`.
            OutlinedButton(
                onClick = { showDatePicker.value = true },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = dateLabel)
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Start and end are passed as they are. Any edit goes straight to the view model and comes
        // back through state.
        TimeWindowEditor(
            start = state.value.timeWindowStart,
            end = state.value.timeWindowEnd,
            onStartChanged = { viewModel.setWindowStart(it) },
            onEndChanged = { viewModel.setWindowEnd(it) },
        )
        Spacer(modifier = Modifier.height(16.dp))
        UiHelpers.completionTypePicker(
            type = state.value.completionType,
            onSelected = { type -> viewModel.setCompletionType(type) },
        )
        Spacer(modifier = Modifier.height(16.dp))
        PromptStylePicker(
            selected = state.value.promptStyle,
            onSelected = { style -> viewModel.setPromptStyle(style) },
        )
        // `completionType` holds one value, so at most one of the form-field and checklist editors
        // is shown at a time.
        if (state.value.completionType == CompletionType.MINI_FORM) {
            Spacer(modifier = Modifier.height(16.dp))
            FormFieldEditor(
                fields = state.value.formFields,
                onUpdateLabel = { id, label -> viewModel.updateFormFieldLabel(id, label) },
                onRemove = { id -> viewModel.removeFormField(id) },
                onAdd = { viewModel.addFormField() },
            )
        }
        if (state.value.completionType == CompletionType.CHECKLIST) {
            Spacer(modifier = Modifier.height(16.dp))
            ChecklistEditor(
                items = state.value.checklistItems,
                onUpdateLabel = { id, label -> viewModel.updateChecklistItemLabel(id, label) },
                onRemove = { id -> viewModel.removeChecklistItem(id) },
                onAdd = { viewModel.addChecklistItem() },
            )
        }
        if (missingFields.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            // Each missing field is mapped to its own string resource and joined with ", ", and
            // the result is placed into a single error sentence.
            val missingLabel = missingFields.map { stringResource(it.labelRes) }.joinToString(", ")
            // The polite live region makes screen readers announce this message when it appears or
            // changes, without interrupting current speech.
            Text(
                text = stringResource(R.string.action_missing_fields, missingLabel),
                modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                color = MaterialTheme.colorScheme.error,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // While `isSaving` is true the button is disabled and shows a spinner in place of the
        // label. This stops the button from calling `save` again before the current save
        // completes.
        Button(
            onClick = { viewModel.save() },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled = !state.value.isSaving,
        ) {
            if (state.value.isSaving) {
                CircularProgressIndicator()
            } else {
                Text(text = stringResource(R.string.action_save))
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}
