package app.onboarding;

import W3.F_2;

public final class FocusClearAction implements j4.a_2 {

    public final p0.h_2 focus;

    public final boolean invokeAfter;

    public final j4.a_2 action;

    public FocusClearAction(p0.h_2 focus, boolean z, j4.a_2 clickAction) {
        this.focus = focus;
        this.invokeAfter = z;
        this.action = clickAction;
    }

    @Override // j4.a_2
    public final Object invoke() {
        androidx.compose.ui.focus.b_2 focusOwner = (androidx.compose.ui.focus.b_2) this.focus;
        // Focus is cleared before the optional action runs, so the action sees the cleared state.
        focusOwner.a(8, false, true);
        // When invokeAfter is false, the action is never called.
        if (this.invokeAfter) {
            this.action.invoke();
        }
        return F_2.a;
    }
}
