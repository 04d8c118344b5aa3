package app.onboarding;

import W3.F_2;

import app.scaffold.ScaffoldCard;

import com.tordator.app.core.domain.model.RecurringAction;

public final class ActionTitleContent implements j4.e_2 {

    public final int variant;

    public final RecurringAction action;

    public final j4.a_2 onClick;

    public ActionTitleContent(RecurringAction recurringAction, j4.a_2 clickAction, int i) {
        this.variant = i;
        this.action = recurringAction;
        this.onClick = clickAction;
    }

    @Override // j4.e_2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches do the same thing, so variant has no effect on the output.
        switch (this.variant) {
            case 0:
                Y.m_2 composer = (Y.m_2) obj;
                // When the low two bits are 2 and x() is true, L() runs and the header is not
                // drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && ((Y.q_2) composer).x()) {
                    ((Y.q_2) composer).L();
                } else {
                    // Arguments 0 and 26 are passed through as given; the two null slots are left
                    // empty.
                    ScaffoldCard.header(this.action.getTitle(), null, this.onClick, null, composer, 0, 26);
                }
                return F_2.a;
            default:
                Y.m_2 composer2 = (Y.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((Y.q_2) composer2).x()) {
                    ((Y.q_2) composer2).L();
                } else {
                    ScaffoldCard.header(this.action.getTitle(), null, this.onClick, null, composer2, 0, 26);
                }
                return F_2.a;
        }
    }
}
