package app.home.cards;

import app.textmodel.TextStyle2;

import app.material.ColorsLocal;
import app.material.MaterialColors;
import app.material.TextDefaults;

import app.base.ErrorReporter;

import app.composition.Composer;
import app.composition.ComposerImpl;
import app.composition.CompositionLocal;

public final class LabeledTextComposable implements app.functions.Function2 {

    public final String text;
    public final long color;

    public LabeledTextComposable(String text, long color) {
        this.text = text;
        this.color = color;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
    // Skips only when the low two bits equal 2 and the composer is skipping.
    if ((((Number) changed).intValue() & 3) == 2 && ((ComposerImpl) c).getSkipping()) {
      ((ComposerImpl) c).skipToGroupEnd();
    } else {
      CompositionLocal local = ColorsLocal.local;
      // The style comes from the colors local, so it follows whatever the nearest provider
      // supplies.
      TextStyle2 textStyle = ((MaterialColors) ((ComposerImpl) c).consume(local)).labelStyle;
      pipeline.Modifier mod = androidx.compose.foundation.layout.a_2.j(pipeline.ModifierCompanion.empty, 8, 4);
      // The text color is the stored color.
      TextDefaults.renderText(text, mod, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, c, 48, 0, 65528);
    }
        return ErrorReporter.instance;
    }
}
