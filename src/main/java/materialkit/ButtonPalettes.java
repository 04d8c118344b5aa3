/*
 * Builds button colours for Java callers through this package's Kotlin forwarder.
 */
package materialkit;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;

/** material3 ButtonDefaults.buttonColors(container, content) with an explicit composer; the disabled colours keep their defaults. */
public final class ButtonPalettes {
    private ButtonPalettes() {
    }

    public static ButtonColors colors(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor, Composer composer, int defaults) {
        // Only the container and content colours go on. A packed 0 there becomes
        // Color.Unspecified, and the defaults mask is ignored.
        return MaterialForwarders.buttonColors(containerColor, contentColor, composer, 0);
    }
}
