/*
 * Draws one of two navigation arrow icons as a composable function of (composer, changed). A kind
 * of 0 draws the left arrow labelled with the back string. Any other kind draws the right arrow
 * labelled with the month-filter string. In both branches the tint starts from the color scheme's
 * onSurface, and the icon is passed a null modifier.
 */
package app.home.cards;

import androidx.compose.material3.ColorScheme;
import app.material.ColorSchemeKt;
import material.MaterialForwarders;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.tordator.ssvstudio.R;

import app.paint.Color;

import app.proxy.Composables;

import androidx.compose.material.icons.Icons;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class NavIconComposable implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final boolean tinted;

    public NavIconComposable(int kind, boolean tinted) {
        this.kind = kind;
        this.tinted = tinted;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                Composer c = (Composer) composer;
    // Skips the whole icon when the low two bits of changed are 2 and the composer is skipping.
    // For example, changed 2 may skip, while 3 always redraws.
    if ((((Number) changed).intValue() & 3) == 2 && ((ComposerImpl) c).getSkipping()) {
      ((ComposerImpl) c).skipToGroupEnd();
    } else {
      ImageVector vector = androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeftKt.getKeyboardArrowLeft(Icons.AutoMirrored.Filled.INSTANCE);
      String title = Composables.stringResource(c, R.string.common_back);
      long tint;
      // Fully opaque when tinted, faded otherwise.
      if (tinted) {
        ComposerImpl impl = (ComposerImpl) c;
        // Each tint path opens a replace group with its own key, so the composer keeps the two
        // paths apart when tinted flips between runs. Each start call must stay paired with its
        // endReplaceGroup.
        impl.startReplaceGroup(-1611805436);
        tint = MaterialForwarders.onSurface((ColorScheme) impl.consume(ColorSchemeKt.LocalColorScheme));
        impl.endReplaceGroup();
      } else {
        ComposerImpl impl = (ComposerImpl) c;
        impl.startReplaceGroup(-1611802387);
        // withAlpha takes the alpha first and the color second. Here 0.3 is applied to the
        // onSurface color read from the same color scheme local.
        tint = Color.withAlpha(0.3F, MaterialForwarders.onSurface((ColorScheme) impl.consume(ColorSchemeKt.LocalColorScheme)));
        impl.endReplaceGroup();
      }
      MaterialForwarders.icon(vector, title, (androidx.compose.ui.Modifier) null, tint, c, 0, 4);
    }
                return Unit.INSTANCE;
            }
            default: {
                Composer c = (Composer) composer;
    if ((((Number) changed).intValue() & 3) == 2 && ((ComposerImpl) c).getSkipping()) {
      ((ComposerImpl) c).skipToGroupEnd();
    } else {
      // The right-arrow branch repeats the left-arrow logic with its own four group keys. A change
      // to the tint rule has to be made in both branches, or the two arrows will differ.
      ImageVector vector = androidx.compose.material.icons.automirrored.filled.KeyboardArrowRightKt.getKeyboardArrowRight(Icons.AutoMirrored.Filled.INSTANCE);
      String title = Composables.stringResource(c, R.string.filter_month);
      long tint;
      if (tinted) {
        ComposerImpl impl = (ComposerImpl) c;
        impl.startReplaceGroup(-1611783612);
        tint = MaterialForwarders.onSurface((ColorScheme) impl.consume(ColorSchemeKt.LocalColorScheme));
        impl.endReplaceGroup();
      } else {
        ComposerImpl impl = (ComposerImpl) c;
        impl.startReplaceGroup(-1611780563);
        tint = Color.withAlpha(0.3F, MaterialForwarders.onSurface((ColorScheme) impl.consume(ColorSchemeKt.LocalColorScheme)));
        impl.endReplaceGroup();
      }
      MaterialForwarders.icon(vector, title, (androidx.compose.ui.Modifier) null, tint, c, 0, 4);
    }
                return Unit.INSTANCE;
            }
        }
    }
}
