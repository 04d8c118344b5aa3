/*
 * Deferred call that renders either a title row or a template card, picked by variant. It passes
 * the stored subject, action and extra, along with changed | 1.
 */
package app.onboarding;

import W3.F_2;

import app.graph.GraphUtils;
import app.stats.StatsFactory;

import com.tordator.app.core.domain.model.ActionTemplate;

public final class ActionTemplateContent implements j4.e_2 {

    public final int variant;

    /**
     * A String title for variant 0 and an ActionTemplate otherwise. A wrong type throws
     * ClassCastException only when invoke runs.
     */
    public final Object subject;

    public final j4.a_2 action;

    /**
     * A j4.a_2 for variant 0, otherwise a k0.o_2 modifier.
     */
    public final Object extra;

    public final int changed;

    public ActionTemplateContent(Object obj, j4.a_2 clickAction, Object obj2, int i, int i2) {
        this.variant = i2;
        this.subject = obj;
        this.action = clickAction;
        this.extra = obj2;
        this.changed = i;
    }

    @Override // j4.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Y.m_2 composer = (Y.m_2) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // changed | 1 sets the lowest bit before the value goes through Y.d_2.V; for
                // example, 4 becomes 5.
                int i2 = Y.d_2.V(this.changed | 1);
                GraphUtils.titleRow((String) this.subject, this.action, (j4.a_2) this.extra, composer, i2);
                return F_2.a;
            default:
                num.getClass();
                int i3 = Y.d_2.V(this.changed | 1);
                j4.a_2 clickAction = this.action;
                k0.o_2 modifier = (k0.o_2) this.extra;
                StatsFactory.templateCard((ActionTemplate) this.subject, clickAction, modifier, composer, i3);
                return F_2.a;
        }
    }
}
