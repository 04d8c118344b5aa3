package app.ui.composables;

import U.R1_2;

import W3.F_2;

import Y.l;
import Y.m_2;
import Y.q_2;

import android.content.Context;

import app.actions.LabelSlots;
import app.schedule.ui.DeferredAction;
import app.update.LinkState;
import app.update.UpdateButtonContents;

public final class DispatchLambda implements j4.e_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override // j4.e_2
    public final Object invoke(Object obj, Object obj2) {
        q_2 composerImpl;
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) obj;
                // When nothing changed and skipping is allowed, L is called and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) != 2 || !((q_2) composer).x()) {
                    // first must be the click action and second the label text.
                    g0.a_2 composableLambda = g0.f_2.b(388731346, new LabelSlots((String) this.second, 1), composer);
                    R1_2.k((j4.a_2) this.first, null, false, null, null, null, composableLambda, composer, 805306368, 510);
                } else {
                    q_2 composerImpl2 = (q_2) composer;
                    composerImpl2.L();
                }
                return F_2.a;
            case 1:
                m_2 composer2 = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((q_2) composer2).x()) {
                    composerImpl = (q_2) composer2;
                    // Q and the matching p(false) bracket a group; the two calls must stay paired.
                    composerImpl.Q(586546358);
                    j4.c_2 onSelect = (j4.c_2) this.first;
                    boolean actionChanged = composerImpl.f(onSelect);
                    LinkState state = (LinkState) this.second;
                    // The click action is rebuilt only when onSelect or state changed, or nothing
                    // is remembered yet (l.a); otherwise the stored one is reused.
                    boolean changed = actionChanged | composerImpl.h(state);
                    Object remembered = composerImpl.G();
                    if (changed || remembered == l.a) {
                        // DeferredAction gets onSelect, 13 and state, in that order.
                        remembered = new DeferredAction(onSelect, 13, state);
                        composerImpl.a0(remembered);
                    }
                    j4.a_2 onClick = (j4.a_2) remembered;
                    composerImpl.p(false);
                    // 805306368 and 510 are the changed and default masks passed through to
                    // R1_2.k.
                    R1_2.k(onClick, null, false, null, null, null, UpdateButtonContents.actionButtonContent, composerImpl, 805306368, 510);
                } else {
                    composerImpl = (q_2) composer2;
                    composerImpl.L();
                }
                return F_2.a;
            // Every kind other than 0 and 1 expects first to be a Context and second the result
            // callback.
            default:
                m_2 composer3 = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((q_2) composer3).x()) {
                    composerImpl = (q_2) composer3;
                    composerImpl.Q(586569668);
                    Context context = (Context) this.first;
                    j4.c_2 onResult = (j4.c_2) this.second;
                    // Uses | and not || so both inputs are always checked and recorded by the
                    // composer.
                    boolean changed2 = composerImpl.h(context) | composerImpl.f(onResult);
                    Object remembered2 = composerImpl.G();
                    // The action is rebuilt only when context or onResult changed, or nothing is
                    // remembered yet.
                    if (changed2 || remembered2 == l.a) {
                        remembered2 = new DeferredAction(context, onResult);
                        composerImpl.a0(remembered2);
                    }
                    j4.a_2 onClick2 = (j4.a_2) remembered2;
                    composerImpl.p(false);
                    R1_2.k(onClick2, null, false, null, null, null, UpdateButtonContents.contextButtonContent, composerImpl, 805306368, 510);
                } else {
                    composerImpl = (q_2) composer3;
                    composerImpl.L();
                }
                return F_2.a;
        }
    }

    /**
     * kind chooses the branch in invoke and sets what first and second must hold.
     */
    public DispatchLambda(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
