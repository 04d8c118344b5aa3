package app.home.cards;

import app.material.ColorScheme;
import app.material.ContentColorLocal;
import app.material.SurfaceDefaults;

import app.base.ErrorReporter;

import app.composition.Composer;
import app.composition.ComposerImpl;

import com.tordator.ssvstudio.R;

import app.paint.Color;

import app.proxy.Composables;

import app.vector.ModifierFill;

public final class NavIconComposable implements app.functions.Function2 {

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
    // Skips only when the low two bits equal 2 and the composer is skipping.
    if ((((Number) changed).intValue() & 3) == 2 && ((ComposerImpl) c).getSkipping()) {
      ((ComposerImpl) c).skipToGroupEnd();
    } else {
      // Kind 0 shows the back icon with the common back label.
      ModifierFill vector = app.icons.filled.MaterialIconsA.getBackIcon();
      String title = Composables.loadString(c, R.string.common_back);
      long tint;
      // Fully opaque when tinted, faded otherwise.
      if (tinted) {
        ComposerImpl impl = (ComposerImpl) c;
        // Each branch opens its own replace group under a distinct key and closes it right after
        // consume, so the two variants never share a group.
        impl.startReplaceGroup(-1611805436);
        tint = ((ColorScheme) impl.consume(ContentColorLocal.local)).onSurface;
        impl.end(false);
      } else {
        ComposerImpl impl = (ComposerImpl) c;
        impl.startReplaceGroup(-1611802387);
        // The untinted variant uses onSurface at 0.3 alpha.
        tint = Color.withAlpha(0.3F, ((ColorScheme) impl.consume(ContentColorLocal.local)).onSurface);
        impl.end(false);
      }
      SurfaceDefaults.drawIcon(vector, title, (pipeline.Modifier) null, tint, c, 0, 4);
    }
                return ErrorReporter.instance;
            }
            default: {
                Composer c = (Composer) composer;
    if ((((Number) changed).intValue() & 3) == 2 && ((ComposerImpl) c).getSkipping()) {
      ((ComposerImpl) c).skipToGroupEnd();
    } else {
      // Any other kind shows the right-arrow icon with the filter month label.
      ModifierFill vector = app.startup.FormStateWriter.getAutoMirroredKeyboardArrowRightIcon();
      String title = Composables.loadString(c, R.string.filter_month);
      long tint;
      if (tinted) {
        ComposerImpl impl = (ComposerImpl) c;
        // These keys differ from kind 0's so that the groups stay distinct.
        impl.startReplaceGroup(-1611783612);
        tint = ((ColorScheme) impl.consume(ContentColorLocal.local)).onSurface;
        impl.end(false);
      } else {
        ComposerImpl impl = (ComposerImpl) c;
        impl.startReplaceGroup(-1611780563);
        tint = Color.withAlpha(0.3F, ((ColorScheme) impl.consume(ContentColorLocal.local)).onSurface);
        impl.end(false);
      }
      SurfaceDefaults.drawIcon(vector, title, (pipeline.Modifier) null, tint, c, 0, 4);
    }
                return ErrorReporter.instance;
            }
        }
    }
}
