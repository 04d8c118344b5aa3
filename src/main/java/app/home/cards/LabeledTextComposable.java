/*
 * Draws a text label in a fixed color as a composable function of (composer, changed). invoke
 * either skips the group when the composer allows it, or draws the text through TextDefaults.text
 * with the current labelMedium style and padding of 8 and 4. Either way it returns Unit.
 */
package app.home.cards;

import layout.Paddings;
import androidx.compose.ui.text.TextStyle;

import app.material.TypographyKt;
import androidx.compose.material3.Typography;
import app.material.TextDefaults;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class LabeledTextComposable implements kotlin.jvm.functions.Function2 {

    public final String text;
    public final long color;

    public LabeledTextComposable(String text, long color) {
        this.text = text;
        this.color = color;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
    // Skipping happens only when the low two bits of changed equal 2 and the composer reports
    // skipping. For example, changed 6 gives 6 & 3 = 2 and may skip, while 7 gives 3 and always
    // draws.
    if ((((Number) changed).intValue() & 3) == 2 && ((ComposerImpl) c).getSkipping()) {
      ((ComposerImpl) c).skipToGroupEnd();
    } else {
      ProvidableCompositionLocal local = TypographyKt.LocalTypography;
      // The style comes from the typography local, so it follows whatever the nearest provider
      // supplies.
      TextStyle textStyle = ((Typography) ((ComposerImpl) c).consume(local)).getLabelMedium();
      androidx.compose.ui.Modifier mod = Paddings.padding(androidx.compose.ui.Modifier.Companion, 8, 4);
      TextDefaults.text(text, mod, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, c, 48, 0, 65528);
    }
        return Unit.INSTANCE;
    }
}
