package app.schedule.ui;

import U.M1;
import U.Z3_2;

import W3.F_2;

import app.proxy.Composables;

import app.screens.HomeComposables;

import com.tordator.ssvstudio.R;

/**
 * Three shared instances cover every kind; kinds 0 and 2 draw the same delete icon, and kind 1
 * draws the dialog body text.
 */
public final class DeleteDialogContent implements j4.e_2 {
    public static final DeleteDialogContent confirmStyle = new DeleteDialogContent(0);
    public static final DeleteDialogContent bodyStyle = new DeleteDialogContent(1);
    public static final DeleteDialogContent defaultStyle = new DeleteDialogContent(2);
    public final int kind;

    public DeleteDialogContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (kind) {
            case 0:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    // Skips the group when nothing changed.
                    if ((((Number) obj).intValue() & 3) != 2 || !((Y.q_2) composer2).x()) {
                        // 48 and 12 are passed through as the call's flag arguments.
                        M1.a(HomeComposables.deleteIcon(), null, null, 0L, composer2, 48, 12);
                    } else {
                        ((Y.q_2) composer2).L();
                    }
                    return F_2.a;
                }
            case 1:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    if ((((Number) obj).intValue() & 3) != 2 || !((Y.q_2) composer2).x()) {
                        // The mask 131070 goes with the null style argument; it is the same mask
                        // used for every plain text call here.
                        Z3_2.b(Composables.stringResource(composer2, R.string.dialog_delete_body), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    } else {
                        ((Y.q_2) composer2).L();
                    }
                    return F_2.a;
                }
            default:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    if ((((Number) obj).intValue() & 3) != 2 || !((Y.q_2) composer2).x()) {
                        M1.a(HomeComposables.deleteIcon(), null, null, 0L, composer2, 48, 12);
                    } else {
                        ((Y.q_2) composer2).L();
                    }
                    return F_2.a;
                }
        }
    }
}
