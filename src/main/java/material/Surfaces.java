package material;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

/** material3 Surface(modifier, shape, color, content); the defaulted arguments are not passed on. */
public final class Surfaces {
    private Surfaces() {
    }

    public static void surface(Modifier modifier, CornerBasedShape shape, long color, long contentColor, float tonalElevation, float shadowElevation, BorderStroke border, Function2 content, Composer composer, int changed, int defaults) {
        MaterialForwarders.surface(modifier, shape, color, content, composer, 0);
    }
}
