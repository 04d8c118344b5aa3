/*
 * Bound function reference whose invoke starts a coroutine in the receiver view model's scope,
 * choosing the job by tag. Tag 0 runs ActionDeleter.delete, tag 1 runs SaveActionJob, tags 2 to 6
 * launch completion blocks such as CancelSubmission, and tag 7 runs TapFeedbackJob. Any other tag,
 * negative ones included, launches ResetReminders. invoke returns Unit as soon as the job is
 * launched, without waiting for it to finish.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import app.action.ActionDetailsViewModel
import app.action.ActionDeleter
import app.completion.ActionCompletionViewModel
import app.completion.DismissTimingSuggestion
import app.completion.SuppressAdaptiveAction
import app.completion.CancelSubmission
import app.completion.ValidateAndSubmitForm
import app.completion.SubmitCompletion
import app.home.TodayViewModel
import app.home.TapFeedbackJob
import app.reminders.ReminderViewModel
import app.reminders.ResetReminders
import app.action.SaveActionJob
import kotlinx.coroutines.launch

/**
 * Receiver, owner, name and signature go to the function reference base, with 0 as its flags. The
 * receiver must match the view model type that the tag casts it to, or invoke throws.
 */
class ViewModelActionFunction0(
    arity: Int,
    val tag: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, 0), () -> Any? {
    override fun invoke(): Any? {
        when (tag) {
            0 -> {
                (this.receiver as ActionDetailsViewModel).apply { viewModelScope.launch { ActionDeleter(this@apply).delete() } }
            }
            1 -> {
                (this.receiver as app.action.CreateEditViewModel).apply { viewModelScope.launch { SaveActionJob(this@apply).run() } }
            }
            2 -> {
                (this.receiver as ActionCompletionViewModel).apply { viewModelScope.launch(block = DismissTimingSuggestion(this, null)) }
            }
            3 -> {
                (this.receiver as ActionCompletionViewModel).apply { viewModelScope.launch(block = SuppressAdaptiveAction(this, null)) }
            }
            4 -> {
                (this.receiver as ActionCompletionViewModel).apply { viewModelScope.launch(block = CancelSubmission(this, null)) }
            }
            5 -> {
                (this.receiver as ActionCompletionViewModel).apply { viewModelScope.launch(block = ValidateAndSubmitForm(this, null)) }
            }
            6 -> {
                (this.receiver as ActionCompletionViewModel).apply { viewModelScope.launch(block = SubmitCompletion(this, null)) }
            }
            7 -> {
                (this.receiver as TodayViewModel).apply { viewModelScope.launch { TapFeedbackJob(this@apply).run() } }
            }
            else -> {
                (this.receiver as ReminderViewModel).apply { viewModelScope.launch(block = ResetReminders(this, null)) }
            }
        }
        return Unit
    }
}
