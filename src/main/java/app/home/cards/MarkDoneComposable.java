package app.home.cards;

import app.material.SurfaceDefaults;

import app.base.ErrorReporter;

import app.composition.Composer;
import app.composition.ComposerImpl;

import com.tordator.ssvstudio.R;

import app.icons.ComposeIconsKt;

import app.proxy.Composables;

import app.theme.AppColors;

import app.vector.ModifierFill;

public final class MarkDoneComposable implements app.functions.Function2 {

    public static final MarkDoneComposable instance = new MarkDoneComposable();

    @Override
    public final Object invoke(Object composer, Object revision) {
        Composer composerObj = (Composer) composer;
    // Skips only when the low two bits equal 2 and the composer is skipping. For example, revision
    // 6 qualifies and 7 does not.
    if ((((Number) revision).intValue() & 3) == 2 && ((ComposerImpl) composerObj).getSkipping()) {
      ((ComposerImpl) composerObj).skipToGroupEnd();
    } else {
      ModifierFill icon = ComposeIconsKt.getDoneIcon();
      String label = Composables.loadString(composerObj, R.string.a11y_mark_done);
      long color = AppColors.highlight;
      
      pipeline.Modifier sizeModifier = androidx.compose.foundation.layout.c_2.j(pipeline.ModifierCompanion.empty, 26);
      // Draws the done icon with the highlight color and the localized mark-done label.
      SurfaceDefaults.drawIcon(icon, label, sizeModifier, color, composerObj, 3456, 0);
    }
        return ErrorReporter.instance;
    }
}
