/*
 * Exposes material3's shapes composition local as a static Java field.
 */
package app.material;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's shapes local (internal in Kotlin), for generated-form callers. */
public final class ShapesKt {
    private ShapesKt() {
    }

    /**
     * Read once when the class loads, so every caller gets that same local.
     */
    public static final ProvidableCompositionLocal LocalShapes = androidx.compose.material3.ShapesKt.getLocalShapes();
}
