/*
 * Chooses one of three dialog composables by kind and calls it with the stored title, the confirm
 * and dismiss callbacks, and the composer taken from the first invoke argument. Kind 0 goes to
 * ConfirmDialog, kind 1 to LinkCheckPrompt, and any other value to LinkCheckNotice. Each branch
 * returns F_2.a after the call.
 */
package app.schedule.ui;

import W3.F_2;

import app.compose.ComposeIconsKt;

import app.link.LinkCheckScreens;

public final class ConfirmContent implements j4.e_2 {
    public final int kind;
    public final String title;
    public final j4.a_2 onConfirm;
    public final j4.a_2 onDismiss;

    public ConfirmContent(String title, j4.a_2 onConfirm, j4.a_2 onDismiss, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int kind = this.kind;
        // The composer must be a Y.m_2. The next line casts the second argument to Integer and
        // calls getClass on it, so a null argument throws NullPointerException and a non-Integer
        // throws ClassCastException before any dialog is drawn.
        Y.m_2 composer2 = (Y.m_2) composer;
        ((Integer) obj).getClass();
        switch (kind) {
            case 0:
                {
                    // Each branch derives its change value the same way, from the constant 1
                    // passed to Y.d_2.V, rather than from the incoming argument.
                    int changed = Y.d_2.V(1);
                    j4.a_2 clickAction = this.onConfirm;
                    j4.a_2 dismissAction = this.onDismiss;
                    ComposeIconsKt.ConfirmDialog(this.title, clickAction, dismissAction, composer2, changed);
                    return F_2.a;
                }
            case 1:
                {
                    int changed = Y.d_2.V(1);
                    j4.a_2 clickAction = this.onConfirm;
                    j4.a_2 dismissAction = this.onDismiss;
                    LinkCheckScreens.LinkCheckPrompt(this.title, clickAction, dismissAction, composer2, changed);
                    return F_2.a;
                }
            default:
                {
                    int changed = Y.d_2.V(1);
                    j4.a_2 clickAction = this.onConfirm;
                    j4.a_2 dismissAction = this.onDismiss;
                    LinkCheckScreens.LinkCheckNotice(this.title, clickAction, dismissAction, composer2, changed);
                    return F_2.a;
                }
        }
    }
}
