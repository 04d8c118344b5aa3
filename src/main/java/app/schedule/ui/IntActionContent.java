package app.schedule.ui;

import androidx.lifecycle.T_2;

import W3.F_2;

import app.reminders.ReminderViewModel;
import app.reminders.SetActionCount;

/**
 * Cases 0 to 2 pass the stored int to a j4.c_2 callback; the default case instead takes callback
 * as a ReminderViewModel.
 */
public final class IntActionContent implements j4.a_2 {
    public final int kind;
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
                    // Boxing the int here lets it go through the untyped callback.
                    Integer numValueOf = Integer.valueOf(this.value);
                    ((j4.c_2) this.callback).invoke(numValueOf);
                    return F_2.a;
                }
            case 1:
                {
                    Integer numValueOf = Integer.valueOf(this.value);
                    ((j4.c_2) this.callback).invoke(numValueOf);
                    return F_2.a;
                }
            case 2:
                {
                    Integer numValueOf = Integer.valueOf(this.value);
                    ((j4.c_2) this.callback).invoke(numValueOf);
                    return F_2.a;
                }
            default:
                {
                    // Launches the update in the view model's scope.
                    ReminderViewModel viewModel = (ReminderViewModel) this.callback;
                    // The final argument 3 is passed through unchanged, and the two null arguments
                    // go with it.
                    u4.w_2.r(T_2.j(viewModel), null, null, new SetActionCount(viewModel, this.value, null), 3);
                    return F_2.a;
                }
        }
    }
}
