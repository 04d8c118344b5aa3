/*
 * Callback that clears focus without forcing it, then runs the wrapped action only if invokeAfter
 * is true. Focus is cleared first in both cases.
 */
package app.onboarding;

import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FocusClearAction implements Function0<Object> {

    public final FocusManager focus;

    /**
     * When false, the wrapped action never runs.
     */
    public final boolean invokeAfter;

    public final Function0 action;

    public FocusClearAction(FocusManager focus, boolean z, Function0 clickAction) {
        this.focus = focus;
        this.invokeAfter = z;
        this.action = clickAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.focus.clearFocus(false);
        if (this.invokeAfter) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
