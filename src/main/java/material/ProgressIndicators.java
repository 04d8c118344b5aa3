package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** material3 CircularProgressIndicator(modifier, color); the defaulted arguments are not passed on. */
public final class ProgressIndicators {
    private ProgressIndicators() {
    }

    public static void progress(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, Composer composer, int changed, int defaults) {
        MaterialForwarders.progress(modifier, color, composer, 0);
    }
}
