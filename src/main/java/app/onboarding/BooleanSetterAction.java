package app.onboarding;

import W3.F_2;

import app.completion.ActionCompletionViewModel;

public final class BooleanSetterAction implements j4.a_2 {

    public final int variant;

    public final ActionCompletionViewModel viewModel;

    public BooleanSetterAction(ActionCompletionViewModel actionCompletionViewModel, int i) {
        this.variant = i;
        this.viewModel = actionCompletionViewModel;
    }

    @Override // j4.a_2
    public final Object invoke() {
        // Even variants set loading to true and odd ones set it to false; variants above 3 behave
        // like 3.
        switch (this.variant) {
            case 0:
                this.viewModel.setLoading(true);
                return F_2.a;
            case 1:
                this.viewModel.setLoading(false);
                return F_2.a;
            case 2:
                this.viewModel.setLoading(true);
                return F_2.a;
            default:
                this.viewModel.setLoading(false);
                return F_2.a;
        }
    }
}
