/*
 * Draws a fixed check icon through the layout and material helpers.
 */
package marks;

import layout.Sizes;
import material.MaterialForwarders;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckCircleKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** The ready screen's check-circle icon of [size] in [tint], called with an explicit composer. */
public final class ReadyIcon {
    private ReadyIcon() {
    }

    public static void render(Modifier modifier, float size, long tint, Composer composer, int changed) {
        // A null modifier starts from the empty Modifier, and the size is applied after whatever
        // the caller's modifier holds.
        Modifier sized = Sizes.size(modifier != null ? modifier : Modifier.Companion, size);
        // The null description makes the icon decorative. The caller's change mask is not passed
        // on: 0 goes in for both masks.
        MaterialForwarders.icon(CheckCircleKt.getCheckCircle(Icons.Filled.INSTANCE), null, sized, tint, composer, 0, 0);
    }
}
