/*
 * Adapts four row or section composables to one invoke shape. The stored action, callback, label,
 * state and flags are cast to the types the selected composable takes and passed on with the
 * composer. Two constructors fix kind at 2, for a TodayItem row, and at 3, for a settings section.
 * The general constructor takes kind directly and is the only way to reach kinds 0 and 1.
 */
package app.schedule.ui;

import W3.F_2;

import app.actionviews.ActionComposables;

import app.home.TodayItem;

import app.proxy.Composables;

import app.screens.HomeComposables;

import app.settings.SettingsUi;

import com.tordator.app.core.domain.model.RecurringAction;

public final class RecurringActionContent implements j4.e_2 {
    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * action, label and state are untyped because each kind stores different types in them. A
     * mismatch with kind appears only as a ClassCastException on invoke.
     */
    public final Object action;
    public final j4.a_2 onAction;
    public final Object state;
    public final Object label;
    /**
     * ORed with 1 before Y.d_2.V, so flags 6 passes 7 and flags 7 passes 7 unchanged.
     */
    public final int flags;

    public RecurringActionContent(TodayItem action, j4.a_2 onAction, k0.o_2 state, j4.a_2 label, int flags) {
        this.kind = 2;
        this.action = action;
        this.onAction = onAction;
        this.state = state;
        this.label = label;
        this.flags = flags;
    }

    /**
     * The parameter order differs from the field order: label comes before state, and both are
     * stored as Strings.
     */
    public RecurringActionContent(g0.a_2 action, String label, String state, j4.a_2 onAction, int flags) {
        this.kind = 3;
        this.action = action;
        this.label = label;
        this.state = state;
        this.onAction = onAction;
        this.flags = flags;
    }

    public RecurringActionContent(Object action, j4.a_2 onAction, j4.a_2 label, Object state, int flags, int kind) {
        this.kind = kind;
        this.action = action;
        this.onAction = onAction;
        this.label = label;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (kind) {
            case 0:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    ((Integer) obj).getClass();
                    int changed = Y.d_2.V(flags | 1);
                    j4.a_2 label = (j4.a_2) this.label;
                    k0.o_2 state = (k0.o_2) this.state;
                    Composables.RecurringActionRow((RecurringAction) this.action, this.onAction, label, state, composer2, changed);
                    return F_2.a;
                }
            case 1:
                {
                    // This branch checks the second argument with intValue rather than getClass.
                    // Either way, a null argument throws NullPointerException before anything is
                    // drawn.
                    Y.m_2 composer2 = (Y.m_2) composer;
                    ((Integer) obj).intValue();
                    int changed = Y.d_2.V(flags | 1);
                    ActionComposables.TitledActionBar((String) this.action, this.onAction, (j4.a_2) this.label, (j4.a_2) this.state, composer2, changed);
                    return F_2.a;
                }
            case 2:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    ((Integer) obj).getClass();
                    int changed = Y.d_2.V(flags | 1);
                    // TodayItemRow takes state before label, the reverse of RecurringActionRow's
                    // order in kind 0.
                    k0.o_2 state = (k0.o_2) this.state;
                    j4.a_2 label = (j4.a_2) this.label;
                    HomeComposables.TodayItemRow((TodayItem) this.action, this.onAction, state, label, composer2, changed);
                    return F_2.a;
                }
            default:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    ((Integer) obj).getClass();
                    int changed = Y.d_2.V(flags | 1);
                    g0.a_2 action = (g0.a_2) this.action;
                    String state = (String) this.state;
                    j4.a_2 onAction = this.onAction;
                    SettingsUi.SettingsSection(action, (String) this.label, state, onAction, composer2, changed);
                    return F_2.a;
                }
        }
    }
}
