package app.component

import androidx.lifecycle.viewModelScope
import app.action.CreateEditViewModel
import app.completion.ActionCompletionViewModel
import app.home.DateOption
import app.home.TodayViewModel
import app.update.Available
import app.update.AvailableRelease
import app.update.Downloading
import app.update.Idle
import app.update.NeedsPermission
import app.update.SettingsReturnAction
import app.update.UpdateViewModel
import app.update.fetchUpdate
import app.update.remindLater
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.PromptStyle
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime

// Starts the download when the app may install packages, otherwise asks for that permission
class StartDownloadHandler(private val viewModel: UpdateViewModel) : Function1<AvailableRelease, Unit> {
    override fun invoke(pendingInstall: AvailableRelease) {
        val canInstall = viewModel.context.packageManager.canRequestPackageInstalls()
        if (canInstall) {
            viewModel.stateFlow.value = Downloading(pendingInstall, 0L)
            // Downloading starts at zero bytes so the progress state is set before the fetch
            // coroutine runs.
            viewModel.viewModelScope.launch { fetchUpdate(viewModel, pendingInstall) }
        } else {
            // Without install permission no download starts; the release is kept in the state so
            // the prompt can resume it.
            viewModel.stateFlow.value = NeedsPermission(pendingInstall)
        }
    }
}

// Handles the user's answer to the install permission prompt
class SettingsReturnHandler(private val viewModel: UpdateViewModel) : Function1<SettingsReturnAction, Unit> {
    override fun invoke(action: SettingsReturnAction) {
        // Only the Available and NeedsPermission states carry a release; any other state leaves it
        // null.
        val release = when (val state = viewModel.stateFlow.value) {
            is Available -> state.release
            is NeedsPermission -> state.release
            else -> null
        }
        if (action == SettingsReturnAction.WENT_TO_SETTINGS) {
            // The release is kept on the view model so it is still known after the user comes back
            // from settings, since the state is reset to Idle below.
            viewModel.release = release
        }
        // Later with no release known schedules nothing, but the state is still reset.
        if (release != null && action == SettingsReturnAction.LATER) {
            viewModel.viewModelScope.launch { remindLater(viewModel, release) }
        }
        // Every answer ends the prompt, so the state always returns to Idle.
        viewModel.stateFlow.value = Idle
    }
}

// Sets the action id of the edited prompt
internal class ActionIdHandler(private val viewModel: CreateEditViewModel) : Function1<String, Unit> {
    override fun invoke(actionId: String) {
        val id = actionId
        viewModel.uiState.update { it.copy(actionId = id) }
    }
}

// Sets the style of the edited prompt
internal class StyleHandler(private val viewModel: CreateEditViewModel) : Function1<PromptStyle, Unit> {
    override fun invoke(style: PromptStyle) {
        val s = style
        viewModel.uiState.update { it.copy(promptStyle = s) }
    }
}

// Sets the category of the edited prompt
internal class CategoryHandler(private val viewModel: CreateEditViewModel) : Function1<Category, Unit> {
    override fun invoke(category: Category) {
        val cat = category
        viewModel.uiState.update { it.copy(category = cat) }
    }
}

// Adds or removes a repeat day
internal class ToggleDayHandler(private val viewModel: CreateEditViewModel) : Function1<Int, Unit> {
    override fun invoke(day: Int) {
        // day is the picker's position, 0 for Monday to 6 for Sunday.
        val dayOfWeek = DayOfWeek.of(day + 1)
        viewModel.uiState.update { it ->
            val days = it.selectedDays
            // A day that is present is removed and a missing one added, so calling twice with the
            // same day restores the set.
            it.copy(selectedDays = if (days.contains(dayOfWeek)) days - dayOfWeek else days + dayOfWeek)
        }
    }
}

// Sets the start time of the edited prompt
internal class StartTimeHandler(private val viewModel: CreateEditViewModel) : Function1<LocalTime, Unit> {
    override fun invoke(time: LocalTime) {
        val t = time
        viewModel.uiState.update { it.copy(timeWindowStart = t) }
    }
}

// Sets the end time of the edited prompt
internal class EndTimeHandler(private val viewModel: CreateEditViewModel) : Function1<LocalTime, Unit> {
    override fun invoke(time: LocalTime) {
        val t = time
        viewModel.uiState.update { it.copy(timeWindowEnd = t) }
    }
}

// Sets the completion type of the edited prompt
internal class CompletionTypeHandler(private val viewModel: CreateEditViewModel) : Function1<CompletionType, Unit> {
    override fun invoke(type: CompletionType) {
        val type = type
        viewModel.uiState.update { it.copy(completionType = type) }
    }
}

// Flips the checked state of a checklist item
class ChecklistToggleHandler(private val viewModel: ActionCompletionViewModel) : Function1<String, Unit> {
    override fun invoke(itemId: String) {
        val id = itemId
        viewModel.uiState.update {
            it.copy(
                checklistState = it.checklistState + (id to !(it.checklistState[id] ?: false))
            )
        }
    }
}

// Selects a date tab, resetting the date to today for the today tab
class DateOptionHandler(private val viewModel: TodayViewModel) : Function1<DateOption, Unit> {
    override fun invoke(option: DateOption) {
        val opt = option
        // The date is reset before the tab changes, so a reader of the tab sees today's date.
        if (opt == DateOption.TODAY) { viewModel.selectedDate.value = LocalDate.now() }
        viewModel.viewMode.value = opt
    }
}
