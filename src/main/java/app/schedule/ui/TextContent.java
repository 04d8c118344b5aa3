package app.schedule.ui;

import R0.I_2;

import U.D4_2;
import U.E4_2;
import U.Z3_2;

import W3.F_2;

import Y.R0_2;

import app.proxy.Composables;

import com.tordator.ssvstudio.R;

/**
 * Renders text; kinds 0, 2 and 4 draw it as it is, kind 1 puts it into the delete title, and kind
 * 3 applies a theme style.
 */
public final class TextContent implements j4.e_2 {
    public final int kind;
    public final String text;

    public TextContent(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (kind) {
            case 0:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    // Skips the group when nothing changed.
                    if ((((Number) obj).intValue() & 3) != 2 || !((Y.q_2) composer2).x()) {
                        Z3_2.b(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    } else {
                        ((Y.q_2) composer2).L();
                    }
                    return F_2.a;
                }
            case 1:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    if ((((Number) obj).intValue() & 3) != 2 || !((Y.q_2) composer2).x()) {
                        // The text is inserted as the only format argument of the delete title
                        // string.
                        Z3_2.b(Composables.formattedStringResource(R.string.dialog_delete_action_title, new Object[]{this.text}, composer2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    } else {
                        ((Y.q_2) composer2).L();
                    }
                    return F_2.a;
                }
            case 2:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    if ((((Number) obj).intValue() & 3) != 2 || !((Y.q_2) composer2).x()) {
                        Z3_2.b(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    } else {
                        ((Y.q_2) composer2).L();
                    }
                    return F_2.a;
                }
            case 3:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    if ((((Number) obj).intValue() & 3) != 2 || !((Y.q_2) composer2).x()) {
                        R0_2 local = E4_2.a;
                        // Reads the theme from the composition local and takes its n text style.
                        I_2 textStyle = ((D4_2) ((Y.q_2) composer2).k(local)).n;
                        // Passing a style changes the mask from 131070 to 65534, which clears bit
                        // 16 so the given style is used.
                        Z3_2.b(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer2, 0, 0, 65534);
                    } else {
                        ((Y.q_2) composer2).L();
                    }
                    return F_2.a;
                }
            default:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    if ((((Number) obj).intValue() & 3) != 2 || !((Y.q_2) composer2).x()) {
                        Z3_2.b(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    } else {
                        ((Y.q_2) composer2).L();
                    }
                    return F_2.a;
                }
        }
    }
}
