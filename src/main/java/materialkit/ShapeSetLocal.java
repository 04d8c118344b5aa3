package materialkit;

import androidx.compose.material3.ShapesKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's shapes local (internal in Kotlin), for generated-form callers. */
public final class ShapeSetLocal {
    private ShapeSetLocal() {
    }

    public static final ProvidableCompositionLocal local = ShapesKt.getLocalShapes();
}
