/*
 * Packs a target and a captured value into a no-argument callback whose behaviour is chosen by an
 * integer variant. On invoke, the variant decides how target and value are cast and used: most
 * variants hand value, sometimes converted, to a callback, while others call view model methods or
 * open a system settings page. Mismatched types only fail, with a cast exception, when the action
 * is invoked.
 */
package app.schedule.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.lifecycle.viewModelScope
import app.action.CreateEditViewModel
import app.history.HistoryRecord
import app.home.DateOption
import app.reminders.ReminderViewModel
import app.update.AvailableRelease
import app.update.SettingsReturnAction
import app.update.Available
import app.reminders.saveChannel
import app.reminders.saveStyle
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.ReminderChannel
import com.tordator.app.core.domain.model.SchedulingType
import java.time.LocalTime
import kotlinx.coroutines.launch

/**
 * Holder for a deferred action. [variant] selects what is done with the
 * stored target object and the captured value.
 */
internal class DeferredAction(
    private val target: Any,
    private val variant: Int,
    private val value: Any
) : Function0<Any?> {

    /**
     * Builds the settings-page action, and because variant 14 has no branch of its own it reaches
     * the else case with the Context as value.
     */
    constructor(context: Context, onResult: (SettingsReturnAction) -> Unit) : this(onResult, 14, context)

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (variant) {
            0 -> (target as (CompletionType) -> Unit).invoke(value as CompletionType)
            1 -> (target as (PromptStyle) -> Unit).invoke(value as PromptStyle)
            2 -> {
                val state = value as TimePickerState
                // Hour and minute are read when the action runs, not when it is built; a picker
                // showing hour 14 and minute 5 yields 14:05.
                val time = LocalTime.of(state.hour, state.minute)
                (target as (LocalTime) -> Unit).invoke(time)
            }
            3 -> (target as CreateEditViewModel).onSchedulingTypeChange(value as SchedulingType)
            4 -> (target as (HistoryRecord) -> Unit).invoke(value as HistoryRecord)
            5 -> (target as (DateOption) -> Unit).invoke(value as DateOption)
            11 -> {
                val viewModel = target as ReminderViewModel
                val channel = value as ReminderChannel
                // Saving runs in the view model's scope, so invoke returns Unit before the channel
                // is stored.
                viewModel.viewModelScope.launch { viewModel.saveChannel(channel) }
                Unit
            }
            12 -> {
                val viewModel = target as ReminderViewModel
                val style = value as String
                viewModel.viewModelScope.launch { viewModel.saveStyle(style) }
                Unit
            }
            // The value must be an Available, and only its release reaches the callback.
            13 -> (target as (AvailableRelease) -> Unit).invoke((value as Available).release)
            else -> {
                // Opens the "install unknown apps" settings page for this package
                val context = value as Context
                // FLAG_ACTIVITY_NEW_TASK allows the settings activity to start from a Context that
                // is not an Activity.
                val intent = Intent(
                    "android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                    Uri.parse("package:" + context.packageName)
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // If starting the activity throws, the failure is swallowed and the callback below
                // still receives WENT_TO_SETTINGS.
                runCatching { context.startActivity(intent) }
                (target as (SettingsReturnAction) -> Unit).invoke(SettingsReturnAction.WENT_TO_SETTINGS)
            }
        }
    }
}
