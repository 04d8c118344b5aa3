/*
 * Static Java call into Compose's Spacer function.
 */
package app.layout;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Spacer called with an explicit composer (generated-form callers). */
public final class LayoutSpacers {
    private LayoutSpacers() {
    }

    public static void spacer(Composer composer, Modifier modifier) {
        // From Java, Spacer takes the modifier first, then the composer and the changed flags.
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
