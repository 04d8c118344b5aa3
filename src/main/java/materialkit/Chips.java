package materialkit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** material3 FilterChip(selected, onClick, label) with an explicit composer; the other arguments keep their defaults. */
public final class Chips {
    private Chips() {
    }

    public static void filterChip(boolean selected, Object onClick, Object label, Modifier modifier, boolean enabled, Object leadingIcon, Object trailingIcon, Object shape, Object colors, Composer composer, int changed, int defaults) {
        MaterialForwarders.filterChip(selected, (Function0) onClick, (Function2) label, composer, 0);
    }
}
