/*
 * Deferred call that renders one recurring action card. It passes the stored action, values map,
 * selected set, nested content, two callbacks and changed | 1 to Composables.recurringActionCard.
 */
package app.onboarding;

import W3.F_2;

import app.proxy.Composables;

import com.tordator.app.core.domain.model.RecurringAction;

import java.util.Map;
import java.util.Set;

public final class RecurringActionListContent implements j4.e_2 {

    public final RecurringAction action;

    public final Map values;

    public final Set selected;

    /**
     * Nested content that is handed through to the card unchanged; this class never calls it
     * itself.
     */
    public final j4.e_2 content;

    public final j4.a_2 firstCallback;

    public final j4.a_2 secondCallback;

    public final int changed;

    public RecurringActionListContent(RecurringAction recurringAction, Map map, Set set, j4.e_2 function2, j4.a_2 clickAction, j4.a_2 clickAction2, int i) {
        this.action = recurringAction;
        this.values = map;
        this.selected = set;
        this.content = function2;
        this.firstCallback = clickAction;
        this.secondCallback = clickAction2;
        this.changed = i;
    }

    @Override // j4.e_2
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a non-null Integer, or the cast or intValue() throws. Only the stored
        // changed flags reach the card.
        Y.m_2 composer = (Y.m_2) obj;
        ((Integer) obj2).intValue();
        int i = Y.d_2.V(this.changed | 1);
        Composables.recurringActionCard(this.action, this.values, this.selected, this.content, this.firstCallback, this.secondCallback, composer, i);
        return F_2.a;
    }
}
