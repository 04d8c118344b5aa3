/*
 * Callback that sets the view model's loading flag to true or false depending on variant, then
 * returns Unit.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.completion.ActionCompletionViewModel;

public final class BooleanSetterAction implements Function0<Object> {

    /**
     * 0 and 2 set loading to true; 1 and any other value, such as 3 or -1, set it to false.
     */
    public final int variant;

    public final ActionCompletionViewModel viewModel;

    public BooleanSetterAction(ActionCompletionViewModel actionCompletionViewModel, int i) {
        this.variant = i;
        this.viewModel = actionCompletionViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Runs on every invoke, so repeated calls simply set the same value again.
                this.viewModel.setLoading(true);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.setLoading(false);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.setLoading(true);
                return Unit.INSTANCE;
            default:
                this.viewModel.setLoading(false);
                return Unit.INSTANCE;
        }
    }
}
