/*
 * Draws four small pieces of action-bar content, chosen by classId: an edit icon, a delete icon, a
 * new-content icon and a name label. The four public constants are the only instances built here.
 * They are shared because each holds nothing but its id, and other classes wrap them in composable
 * lambdas. Every branch of invoke first checks whether it may skip recomposition. It then reads a
 * localized string through the composer and hands it, with the composer, to an icon or text
 * renderer.
 */
package app.actions;

import androidx.compose.material3.ColorScheme;
import app.material.ColorSchemeKt;
import material.MaterialForwarders;
import app.material.TextDefaults;

import kotlin.Unit;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;

import com.tordator.ssvstudio.R;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

import app.proxy.Composables;

import theme.AppColors;

import ui.CompletionStatusResolver;

public final class ActionBarContent implements Function2 {
    public static final ActionBarContent editAction = new ActionBarContent(0);
    public static final ActionBarContent deleteAction = new ActionBarContent(1);
    public static final ActionBarContent newContentAction = new ActionBarContent(2);
    public static final ActionBarContent nameLabelAction = new ActionBarContent(3);
    /**
     * Selects the branch in invoke: 0 is edit, 1 is delete, 2 is new content, and 3 or any other
     * value is the name label.
     */
    public final int classId;

    public ActionBarContent(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // The skip applies only when the low two bits of the changed flags equal 2 and the
                // composer is skipping; the group is then jumped over and nothing is drawn. For
                // example, flags 6 give 6 & 3 = 2 and may skip, while flags 1 give 1 and draw.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The edit icon uses a fixed app tint, and the localized edit label is its second
                // argument.
                MaterialForwarders.icon(CompletionStatusResolver.editIcon(), Composables.stringResource(composer, R.string.action_edit), null, AppColors.iconTint, composer, 0, 4);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // material-icons-core's Filled.Delete (a 24-unit trash can), which the first commit
                // built inline and cached.
                ImageVector imageVector = DeleteKt.getDelete(Icons.Filled.INSTANCE);
                String stringResource = Composables.stringResource(composer2, R.string.action_delete);
                ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                // The tint is the error color of the color scheme provided through
                // LocalColorScheme, so it follows whichever theme encloses this content.
                MaterialForwarders.icon(imageVector, stringResource, null, MaterialForwarders.error((ColorScheme) composerImpl3.consume(ColorSchemeKt.LocalColorScheme)), composer2, 0, 4);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer3;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Unlike the other icons, this one passes 0L as the tint and 12 rather than 4 as
                // the last argument.
                MaterialForwarders.icon(Composables.newContentIcon(), Composables.stringResource(composer3, R.string.actions_new_content_desc), null, 0L, composer3, 0, 12);
                return Unit.INSTANCE;
            // Id 3 and any id not handled above reach this branch, so an unknown id renders the
            // name label text.
            default:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl5 = (ComposerImpl) composer4;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                TextDefaults.text(Composables.stringResource(composer4, R.string.action_name_label), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                return Unit.INSTANCE;
        }
    }
}
