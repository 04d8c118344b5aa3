/*
 * Provides small function objects that each turn one input into one action on the target they
 * hold. The actions are: registering an end-of-changes listener once, searching for the next
 * focusable view in a direction, turning a key event into typed text or an edit command,
 * forwarding an error, and editing view-model state. Each class keeps only its constructor
 * argument and does all its work in invoke. Instances can therefore be passed wherever a
 * one-argument function is expected.
 */
package app.component

import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import app.action.CreateEditViewModel
import app.category.CategoryViewModel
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
import kotlin.jvm.internal.Ref
import java.time.LocalDate
import java.time.LocalTime
import u4.Y_2
import J0.w_2
import L.m0_2
import L.n0_2
import A0.c_2
import A0.d_2
import p0.b_2
import p0.e_2
import X0.a_2
import X0.y_2
import P.M_2
import R0.H_2

// PromptActionHandler's library classes: ChangesListenerRegistrar = Compose UI AndroidComposeView.registerOnEndApplyChangesListener;
// FocusSearchHandler = AndroidComposeView focus search through FocusFinder; TextFieldKeyHandler =
// compose-foundation TextFieldKeyInput.process (dead-key combiner); ErrorForwarder = a coroutine error forwarder (u4.Y_2).
// Also app handlers with no caller that cannot compile against the current model: RemoveReminderHandler and
// RemoveReminderOffsetHandler edit `reminders`/`reminderOffsets`, which CreateEditUiState does not hold;
// CategorySelectionHandler needs a CategoryViewModel that does not exist.

// Adds a listener to the view's listener vector unless it is already there
class ChangesListenerRegistrar(private val view: w_2) : Function1<() -> Unit, Unit> {
    override fun invoke(action: () -> Unit) {
        val listeners = view.G0_3
        // The check keeps the same listener from being added twice, so it is called once per
        // change.
        if (!listeners.i(action)) {
            listeners.c(action)
        }
    }
}

// Moves the focus to the next view in the requested direction
class FocusSearchHandler(private val wrapper: w_2) : Function1<b_2, Boolean> {
    override fun invoke(request: b_2): Boolean {
        val focusRequest = request.a
        // Directions 7 and 8 are never searched for
        val returnToContent = (focusRequest == 7 || focusRequest == 8)
        // Directions 7 and 8 return false at once without any search.
        return if (!returnToContent) {
            // e_2.I maps the request's direction to a platform focus direction, or gives null. A
            // null result leads to the error branch below.
            val directionInt = e_2.I(focusRequest)
            if (directionInt != null) {
                val direction = directionInt.toInt()
                // owner may be null. Then previous is also null, and the search starts from the
                // focused view.
                val owner = wrapper.u()
                // With a previous focus rectangle the search starts from it, otherwise from the
                // view that holds focus now.
                val previous = owner?.let { r0.M_2.u(it) }
                val result =
                    if (previous == null) {
                        // findFocus may be null when nothing inside wrapper holds focus, and that
                        // null is passed on as the starting view.
                        FocusFinder.getInstance().findNextFocus(
                            wrapper, wrapper.findFocus(), direction
                        )
                    } else {
                        FocusFinder.getInstance().findNextFocusFromRect(
                            wrapper, previous, direction
                        )
                    }
                // No next view found gives false, so the caller can go on with its own focus
                // handling.
                result?.let {
                    // e_2.D receives the found view, the direction and the starting rectangle,
                    // which is null when the search began from the focused view. Its result
                    // becomes the handler's result.
                    e_2.D(it, direction, previous)
                } ?: false
            } else {
                // A direction that maps to no platform direction is an error rather than a silent
                // false.
                error("Invalid focus direction")
            }
        } else {
            false
        }
    }
}

// Turns a key event into typed text or a text field command
class TextFieldKeyHandler(private val wrapper: n0_2) : Function1<c_2, Boolean> {
    override fun invoke(event: c_2): Boolean {
        val keyEvent = event.a
        val editable = wrapper.d
        // unicodeEmitted stays null for key up events, control characters and dead keys, which
        // sends those events to the command path.
        var unicodeEmitted: a_2? = null
        // Only key down events with a printable character produce text; control characters fall
        // through to the command path.
        if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
            val demunger = wrapper.i
            // A dead key arrives with bit 31 set in unicodeChar. For example, 0x80000041 stores
            // 0x41 and types nothing until the next key.
            val unicodeResult = keyEvent.unicodeChar
            // The high bit marks a dead key that is combined with the next character
            val decodedChar: Int? = if ((unicodeResult and 0x80000000.toInt()) != 0) {
                // The dead key is stored with the high bit cleared and emits nothing itself.
                demunger.a = unicodeResult and 0x7fffffff
                null
            } else {
                val deadPreviousCode = demunger.a
                if (deadPreviousCode != null) {
                    // A stored dead key is used once and then cleared, whether or not it combines.
                    demunger.a = null
                    val actualCodePoint = KeyCharacterMap.getDeadChar(deadPreviousCode, unicodeResult)
                    // getDeadChar returns 0 when the pair does not combine, so the plain character
                    // is typed instead.
                    if (actualCodePoint != 0) actualCodePoint else unicodeResult
                } else {
                    unicodeResult
                }
            }
            if (decodedChar != null) {
                // The text is one code point, so a supplementary character becomes two UTF-16
                // units in one string.
                unicodeEmitted = a_2(StringBuilder().appendCodePoint(decodedChar).toString(), 1)
            }
        }
        // selectionState is read before the branch because both the typing path and the command
        // path use it.
        val selectionState = wrapper.f
        return if (unicodeEmitted != null) {
            // Typed text in a read-only field is not consumed and returns false.
            if (editable) {
                wrapper.a(E3.a_2.F(unicodeEmitted))
                // Typing text clears this selection state field.
                selectionState.a = null
                true
            } else {
                false
            }
        } else {
            // Only events for which d_2.I returns 2 are looked up as commands. Any other value
            // returns false without changing anything.
            if (d_2.I(keyEvent) == 2) {
                // wrapper.j.a maps the key event to a command code. Codes outside 1..48 throw
                // NullPointerException in the when below, so it must return 0 or a code in that
                // range.
                val controlCode = wrapper.j.a(keyEvent)
                // A code of 0 means the key maps to no command and the event is not consumed.
                if (controlCode != 0) {
                    // Codes 18..25 and 44..48 change the text and only run in an editable field
                    val editsText = when (controlCode) {
                        in 1..17, in 26..43 -> false
                        in 18..25, in 44..48 -> true
                        else -> throw NullPointerException()
                    }
                    // Commands that do not edit text also run in read-only fields. For example,
                    // when editable is false, code 5 still runs while code 20 returns false.
                    if (!editsText || editable) {
                        // The command may clear this flag to report that it did not consume the
                        // event; it starts as consumed.
                        val flag = Ref.BooleanRef()
                        flag.element = true
                        val shouldIntercept = m0_2(controlCode, wrapper, flag)
                        val layoutResult = wrapper.a.d()
                        val initialValue = wrapper.c
                        val oldText = wrapper.g
                        // The M_2 starts from the value held before the command. Comparing its f
                        // and g with initialValue afterwards shows what the command changed.
                        val initialState = M_2(initialValue, oldText, layoutResult, selectionState)
                        shouldIntercept.invoke(initialState)
                        // The new value is passed on only when the selection or text changed, so
                        // unchanged commands send no update.
                        if (!H_2.a(initialState.f, initialValue.b) || initialState.g != initialValue.a) {
                            // y_2.a builds the outgoing value from initialValue with the command's
                            // g and f, and wrapper.k receives it as the update.
                            wrapper.k.invoke(y_2.a(initialValue, initialState.g, initialState.f, 4))
                        }
                        // wrapper.h is marked only when it is present. This runs after every
                        // executed command, whether or not the text changed.
                        wrapper.h?.e = true
                        // The flag's final value is the result: true unless the command cleared
                        // it.
                        flag.element
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
        }
    }
}

// Passes an error on to its target
class ErrorForwarder(private val target: Y_2) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        val error = e
        // The throwable goes to target.l as it is, and nothing is rethrown here.
        target.l(error)
    }
}

// Removes the reminder at the given index
class RemoveReminderHandler(private val viewModel: CreateEditViewModel) : Function1<Int, Unit> {
    override fun invoke(idx: Int) {
        val removeIndex = idx
        // The index must be inside the list; removeAt throws otherwise and the state is not
        // updated.
        viewModel.state.update { it -> it.copy(reminders = it.reminders.toMutableList().also { m -> m.removeAt(removeIndex) }) }
    }
}

// Removes the reminder offset at the given index
class RemoveReminderOffsetHandler(private val viewModel: CreateEditViewModel) : Function1<Int, Unit> {
    override fun invoke(idx: Int) {
        val removeIndex = idx
        // The index must be inside the list; removeAt throws otherwise and the state is not
        // updated.
        viewModel.state.update { it -> it.copy(reminderOffsets = it.reminderOffsets.toMutableList().also { m -> m.removeAt(removeIndex) }) }
    }
}

// Stores the selected category
class CategorySelectionHandler(private val viewModel: CategoryViewModel) : Function1<Category, Unit> {
    override fun invoke(category: Category) {
        val cat = category
        viewModel.selectedCategory.value = cat
    }
}

