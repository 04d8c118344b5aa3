/*
 * A no-argument callback that holds one int and one untyped target, acts on the int when invoked,
 * and always returns Unit. The kind decides how the target is read, so the target's runtime type
 * must match the kind chosen at construction.
 */
package app.schedule.ui;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.reminders.ReminderViewModel;
import app.reminders.SetActionCount;

/**
 * Cases 0 to 2 pass the stored int to a Function1 callback; the default case instead takes callback
 * as a ReminderViewModel.
 */
public final class IntActionContent implements Function0 {
    public final int kind;
    /**
     * Cast on each invoke, not at construction. A target that does not match the kind surfaces as
     * ClassCastException only when the action fires.
     */
    public final Object callback;
    public final int value;

    public IntActionContent(int value, int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Boxes the int because the callback takes an Object; for a value of 3 the
                    // callback receives Integer 3.
                    Integer numValueOf = Integer.valueOf(this.value);
                    ((Function1) this.callback).invoke(numValueOf);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Integer numValueOf = Integer.valueOf(this.value);
                    ((Function1) this.callback).invoke(numValueOf);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Integer numValueOf = Integer.valueOf(this.value);
                    ((Function1) this.callback).invoke(numValueOf);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Launches the update in the view model's scope.
                    ReminderViewModel viewModel = (ReminderViewModel) this.callback;
                    // launch does not wait for SetActionCount to finish. invoke returns Unit while
                    // the coroutine, tied to the view model's scope, may still be running.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetActionCount(viewModel, this.value, null));
                    return Unit.INSTANCE;
                }
        }
    }
}
