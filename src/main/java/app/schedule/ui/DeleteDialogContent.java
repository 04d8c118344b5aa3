/*
 * Supplies the delete dialog's fixed content as composable lambdas. Three shared instances differ
 * only by kind: kind 1 draws the body text from the dialog_delete_body string resource, and every
 * other kind draws the delete icon. ActionStyles, FormStyles and ListStyles wrap these shared
 * instances in ComposableLambdaImpl.
 */
package app.schedule.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;

import material.MaterialForwarders;
import app.material.TextDefaults;

import kotlin.Unit;

import app.proxy.Composables;

import app.screens.HomeComposables;

import com.tordator.ssvstudio.R;

public final class DeleteDialogContent implements Function2 {
    public static final DeleteDialogContent confirmStyle = new DeleteDialogContent(0);
    public static final DeleteDialogContent bodyStyle = new DeleteDialogContent(1);
    public static final DeleteDialogContent defaultStyle = new DeleteDialogContent(2);
    /**
     * Set only by the constructor. A value of 1 renders the body text; 0, 2 and any other value
     * render the icon.
     */
    public final int kind;

    public DeleteDialogContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (kind) {
            case 0:
                {
                    // Rendering is skipped only when the low two bits of the second argument equal
                    // 2 and the composer reports skipping. For example, 6 & 3 = 2 on a skipping
                    // composer jumps to the group end, while 3 & 3 = 3 always draws. Both the
                    // check and the skip cast the composer to ComposerImpl, so any other
                    // implementation throws ClassCastException.
                    Composer composer2 = (Composer) composer;
                    // Skips the group when nothing changed.
                    if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                        MaterialForwarders.icon(HomeComposables.deleteIcon(), null, null, 0L, composer2, 48, 12);
                    } else {
                        ((ComposerImpl) composer2).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer2 = (Composer) composer;
                    if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                        TextDefaults.text(Composables.stringResource(composer2, R.string.dialog_delete_body), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 131070);
                    } else {
                        ((ComposerImpl) composer2).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer2 = (Composer) composer;
                    if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                        MaterialForwarders.icon(HomeComposables.deleteIcon(), null, null, 0L, composer2, 48, 12);
                    } else {
                        ((ComposerImpl) composer2).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
