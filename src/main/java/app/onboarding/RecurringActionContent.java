/*
 * Deferred call that renders one recurring action item. It passes the stored action, values map,
 * change callback and two click callbacks to ResultCallback.recurringActionItem with the given
 * composer.
 */
package app.onboarding;

import W3.F_2;

import app.result.ResultCallback;

import com.tordator.app.core.domain.model.RecurringAction;

import java.util.Map;

public final class RecurringActionContent implements j4.e_2 {

    public final RecurringAction action;

    public final Map values;

    public final j4.c_2 onChange;

    public final j4.a_2 firstCallback;

    public final j4.a_2 secondCallback;

    public final int changed;

    public RecurringActionContent(RecurringAction recurringAction, Map map, j4.c_2 function1, j4.a_2 clickAction, j4.a_2 clickAction2, int i) {
        this.action = recurringAction;
        this.values = map;
        this.onChange = function1;
        this.firstCallback = clickAction;
        this.secondCallback = clickAction2;
        this.changed = i;
    }

    @Override // j4.e_2
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a non-null Integer, or the cast or intValue() throws; its value is not
        // used.
        Y.m_2 composer = (Y.m_2) obj;
        ((Integer) obj2).intValue();
        // The lowest bit of changed is forced on before Y.d_2.V; for example, 2 becomes 3.
        int i = Y.d_2.V(this.changed | 1);
        ResultCallback.recurringActionItem(this.action, this.values, this.onChange, this.firstCallback, this.secondCallback, composer, i);
        return F_2.a;
    }
}
