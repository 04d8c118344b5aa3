/*
 * Composable lambda that shows one fixed string resource as text. kind 0 shows the required-field
 * message and any other kind shows the timing dialog title. Two shared static instances cover both
 * cases.
 */
package app.ui.composables;

import F4.b_2;

import app.material.TextDefaults;

import W3.F_2;

import Y.m_2;
import Y.q_2;

import com.tordator.ssvstudio.R;

public final class MessageLambda implements j4.e_2 {
    /**
     * Wrapped by RequiredFieldContent.requiredFieldLambda.
     */
    public static final MessageLambda requiredFieldMessage = new MessageLambda(0);

    /**
     * Wrapped by ComposableLambdas.secondLambda.
     */
    public static final MessageLambda timingTitleMessage = new MessageLambda(1);

    public final int kind;

    public MessageLambda(int kind) {
        this.kind = kind;
    }

    @Override // j4.e_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) obj;
                // The text is drawn unless (changed & 3) == 2 and q_2.x() is true; in that case
                // only q_2.L() is called.
                if ((((Number) obj2).intValue() & 3) != 2 || !((q_2) composer).x()) {
                    // Only the string looked up through b_2.X and the composer carry values; the
                    // other arguments are nulls, zeros, false and the final mask 131070.
                    TextDefaults.text(b_2.X(composer, R.string.form_field_required), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    q_2 composerImpl = (q_2) composer;
                    composerImpl.L();
                }
                return F_2.a;
            default:
                m_2 composer2 = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((q_2) composer2).x()) {
                    // Same call as case 0, with the dialog title resource in place of the
                    // required-field message.
                    TextDefaults.text(b_2.X(composer2, R.string.dialog_timing_title), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                } else {
                    q_2 composerImpl2 = (q_2) composer2;
                    composerImpl2.L();
                }
                return F_2.a;
        }
    }
}
