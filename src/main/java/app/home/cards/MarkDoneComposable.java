/*
 * Draws the filled check-mark icon at size 26 in the highlight color as one shared composable
 * instance. The icon is labelled with the mark-done accessibility string, and invoke returns Unit.
 */
package app.home.cards;

import layout.Sizes;
import material.MaterialForwarders;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.tordator.ssvstudio.R;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DoneKt;

import app.proxy.Composables;

import theme.AppColors;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class MarkDoneComposable implements kotlin.jvm.functions.Function2 {

    public static final MarkDoneComposable instance = new MarkDoneComposable();

    @Override
    public final Object invoke(Object composer, Object revision) {
        Composer composerObj = (Composer) composer;
    // When the low two bits of revision are 2 and the composer is skipping, nothing is read or
    // drawn. Otherwise the string resource and the icon vector are resolved again on each run.
    if ((((Number) revision).intValue() & 3) == 2 && ((ComposerImpl) composerObj).getSkipping()) {
      ((ComposerImpl) composerObj).skipToGroupEnd();
    } else {
      ImageVector icon = DoneKt.getDone(Icons.Filled.INSTANCE);
      String label = Composables.stringResource(composerObj, R.string.a11y_mark_done);
      long color = AppColors.highlight;
      
      androidx.compose.ui.Modifier sizeModifier = Sizes.size(androidx.compose.ui.Modifier.Companion, 26);
      MaterialForwarders.icon(icon, label, sizeModifier, color, composerObj, 0, 0);
    }
        return Unit.INSTANCE;
    }
}
