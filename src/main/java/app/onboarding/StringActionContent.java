/*
 * Deferred call that renders either a message screen (variant 0) or a label button (any other
 * variant) from the stored text and action. It passes changed | 1 through Y.d_2.V.
 */
package app.onboarding;

import W3.F_2;

import app.actions.ActionScreens;
import app.stats.StatsFactory;

public final class StringActionContent implements j4.e_2 {

    public final int variant;

    public final String text;

    public final j4.a_2 action;

    public final int changed;

    public StringActionContent(String str, j4.a_2 clickAction, int i, int i2) {
        this.variant = i2;
        this.text = str;
        this.action = clickAction;
        this.changed = i;
    }

    @Override // j4.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // The obj2 cast below throws unless obj2 is a non-null Integer; its value is not used.
        Y.m_2 composer = (Y.m_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int i2 = Y.d_2.V(this.changed | 1);
                ActionScreens.messageContent(this.text, this.action, composer, i2);
                return F_2.a;
            default:
                int i3 = Y.d_2.V(this.changed | 1);
                StatsFactory.labelButton(this.text, this.action, composer, i3);
                return F_2.a;
        }
    }
}
