package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** material3 Icon, through U.M1. */
public final class IconViews {
    private IconViews() {
    }

    public static void icon(ImageVector icon, String description, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        U.M1.a(icon, description, modifier, tint, composer, changed, defaults);
    }
}
