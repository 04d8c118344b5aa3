/*
 * Deferred call that, given a composer and an Integer, renders one of two completion screens
 * chosen by variant. It passes along the stored callback, action and view model, then returns
 * F_2.a.
 */
package app.onboarding;

import W3.F_2;

import app.actions.ActionScreens;
import app.completion.ActionCompletionViewModel;
import app.status.CompletionStatusResolver;

public final class ActionCallbackContent implements j4.e_2 {

    /**
     * 0 selects ActionScreens.completionContent, and any other value selects
     * CompletionStatusResolver.completionForm.
     */
    public final int variant;

    public final j4.c_2 callback;

    public final j4.a_2 action;

    public final ActionCompletionViewModel viewModel;

    public ActionCallbackContent(j4.c_2 function1, j4.a_2 clickAction, ActionCompletionViewModel actionCompletionViewModel, int i, int i2) {
        this.variant = i2;
        this.callback = function1;
        this.action = clickAction;
        this.viewModel = actionCompletionViewModel;
    }

    @Override // j4.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // The obj2 cast below throws unless obj2 is an Integer, and getClass() throws on null. The
        // value itself is never read.
        Y.m_2 composer = (Y.m_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Both branches pass Y.d_2.V(1) rather than flags taken from the caller.
                int i2 = Y.d_2.V(1);
                j4.a_2 clickAction = this.action;
                ActionCompletionViewModel actionCompletionViewModel = this.viewModel;
                ActionScreens.completionContent(this.callback, clickAction, actionCompletionViewModel, composer, i2);
                return F_2.a;
            default:
                int i3 = Y.d_2.V(1);
                j4.a_2 clickAction2 = this.action;
                ActionCompletionViewModel actionCompletionViewModel2 = this.viewModel;
                CompletionStatusResolver.completionForm(this.callback, clickAction2, actionCompletionViewModel2, composer, i3);
                return F_2.a;
        }
    }
}
