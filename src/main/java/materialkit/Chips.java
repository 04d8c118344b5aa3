/*
 * Forwards a filter chip call from Java to material3, casting the untyped arguments first.
 */
package materialkit;

import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** material3 FilterChip with an explicit composer and the bodies' masks (generated-form callers). */
public final class Chips {
    private Chips() {
    }

    public static void filterChip(boolean selected, Object onClick, Object label, Modifier modifier, boolean enabled, Object leadingIcon, Object trailingIcon, Object shape, Object colors, Composer composer, int changed, int defaults) {
        // A wrong-typed argument throws ClassCastException at its cast, while null passes any
        // cast. The three nulls fill elevation, border and interaction source. The 0 is
        // FilterChip's second change mask, which it needs because it has more parameters than one
        // mask covers.
        ChipKt.FilterChip(selected, (Function0) onClick, (Function2) label, modifier, enabled, (Function2) leadingIcon, (Function2) trailingIcon, (Shape) shape, (SelectableChipColors) colors, null, null, null, composer, changed, 0, defaults);
    }
}
