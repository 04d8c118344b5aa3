/*
 * Lets a single function-reference type stand in for many zero-argument UI callbacks. invoke
 * switches on caseIndex, casts the bound receiver to the matching view model, and either rewrites
 * its state flow or launches a coroutine step in that model's viewModelScope. The LinkViewModel
 * cases share pendingJob and the manager's link fields. The connect and reset cases cancel the
 * tracked job before replacing or clearing it.
 */
package app.component

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import app.action.ActionDetailsViewModel
import app.action.CreateEditViewModel
import app.reminders.ReminderUiState
import app.reminders.ReminderViewModel
import app.update.CheckStateCoroutine
import app.update.Checking
import app.update.Idle
import app.update.UpdateViewModel
import com.tordator.app.core.domain.model.ChecklistItem
import com.tordator.app.core.domain.model.QuickFormField
import com.tordator.ssvstudio.R
import feature.link.CloseStep
import feature.link.ConfirmAccountStep
import feature.link.ConnectStep
import feature.link.Disconnected
import feature.link.FailStep
import feature.link.LinkViewModel
import feature.link.OpenTelegram
import feature.link.RetryStep
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Bound function reference that runs one of several view-model actions, picked by [caseIndex].
 */
class ActionFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val caseIndex: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * The receiver's type is fixed by caseIndex. A mismatched pair fails with ClassCastException.
     * Every case returns Unit.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Assigns the value directly rather than through update, so any concurrent change is
        // simply overwritten by Idle.
        0 -> {
            (receiver as UpdateViewModel).stateFlow.value = Idle
            Unit
        }
        // Cases 4 to 6 only toggle isLoading through update's atomic copy, leaving the rest of the
        // details state as it was.
        4 -> {
            (receiver as ActionDetailsViewModel).uiState.update { it.copy(isLoading = false) }
            Unit
        }
        5 -> {
            (receiver as ActionDetailsViewModel).uiState.update { it.copy(isLoading = true) }
            Unit
        }
        6 -> {
            (receiver as ActionDetailsViewModel).uiState.update { it.copy(isLoading = true) }
            Unit
        }
        // Caps form fields at 3. With 2 fields, a blank field with a fresh random UUID id is
        // appended, giving 3; a further call returns the state unchanged.
        7 -> {
            (receiver as CreateEditViewModel).uiState.update { state ->
                if (state.formFields.size < 3) state.copy(formFields = state.formFields + QuickFormField(UUID.randomUUID().toString(), "")) else state
            }
            Unit
        }
        // Same pattern with a cap of 10: 9 checklist items become 10, and at 10 nothing is added.
        8 -> {
            (receiver as CreateEditViewModel).uiState.update { state ->
                if (state.checklistItems.size < 10) state.copy(checklistItems = state.checklistItems + ChecklistItem(UUID.randomUUID().toString(), "")) else state
            }
            Unit
        }
        11 -> {
            val viewModel = receiver as LinkViewModel
            // Cancelling first keeps pendingJob pointing at the only live connect step; without
            // it, an earlier step would keep running with no handle left to stop it.
            viewModel.pendingJob?.cancel(null)
            viewModel.pendingJob = viewModel.viewModelScope.launch(block = ConnectStep(viewModel, null))
            Unit
        }
        12 -> {
            val manager = (receiver as LinkViewModel).manager
            val pendingLink = manager.pendingLink
            // Emits only when a link is pending. tryEmit does not suspend, and its result is
            // ignored, so an event that cannot be delivered is dropped.
            if (pendingLink != null) {
                manager.events.tryEmit(OpenTelegram(pendingLink.url))
            }
            Unit
        }
        13 -> {
            val viewModel = receiver as LinkViewModel
            // Resets in a fixed order: stop and forget the job, clear the pending link, token and
            // device, and only then publish Disconnected, so observers never see that state while
            // stale link data remains.
            viewModel.pendingJob?.cancel(null)
            viewModel.pendingJob = null
            val manager = viewModel.manager
            manager.pendingLink = null
            manager.linkToken = null
            manager.pendingDevice = null
            manager.state.value = Disconnected(false)
            Unit
        }
        14 -> {
            val viewModel = receiver as LinkViewModel
            // Cases 14 to 17 launch steps without storing the job, so the reset in case 13 does
            // not cancel them.
            viewModel.viewModelScope.launch(block = ConfirmAccountStep(viewModel, null))
            Unit
        }
        15 -> {
            val viewModel = receiver as LinkViewModel
            viewModel.viewModelScope.launch(block = RetryStep(viewModel, null))
            Unit
        }
        16 -> {
            val viewModel = receiver as LinkViewModel
            viewModel.viewModelScope.launch(block = CloseStep(viewModel, null))
            Unit
        }
        17 -> {
            val viewModel = receiver as LinkViewModel
            viewModel.viewModelScope.launch(block = FailStep(viewModel, null))
            Unit
        }
        18 -> {
            (receiver as LinkViewModel).dismissStatus()
            Unit
        }
        19 -> {
            (receiver as ReminderViewModel)._uiState.update { state ->
                ReminderUiState(false, state.hasPermission)
            }
            Unit
        }
        20 -> {
            val context = (receiver as ReminderViewModel).context
            // On Android 8 and later, the notification shows only if a channel with this id has
            // been registered.
            val builder = NotificationCompat.Builder(context, "tordator_actions_v2")

            builder.setSmallIcon(R.drawable.ic_notification)
            builder.setColor(context.getColor(R.color.notification_color))
            builder.setContentTitle(context.getString(R.string.notif_test_title))
            builder.setContentText(context.getString(R.string.settings_test_notif_body))
            builder.setAutoCancel(true)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            val notification = builder.build()
            // Any exception from notify, such as one caused by a missing notification permission,
            // is swallowed here and the result is discarded.
            runCatching { NotificationManagerCompat.from(context).notify(TEST_NOTIFICATION_ID, notification) }
            Unit
        }
        21 -> {
            val viewModel = receiver as UpdateViewModel
            // When updates are disabled nothing happens. Otherwise Checking is published before
            // the check starts, so observers see it first.
            if (viewModel.enabled) {
                viewModel.stateFlow.value = Checking
                // The check job is not stored, so nothing here can cancel it once started.
                viewModel.viewModelScope.launch(block = CheckStateCoroutine(viewModel, null))
            }
            Unit
        }
        22 -> {
            (receiver as ReminderViewModel)._uiState.update { state ->
                ReminderUiState(true, state.hasPermission)
            }
            Unit
        }
        else -> throw AssertionError(caseIndex)
    }
    private companion object {
        // The decompiled post call hides the id it used; any fixed id lets a later test
        // notification replace the earlier one.
        const val TEST_NOTIFICATION_ID = 1
    }
}
