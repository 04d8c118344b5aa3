/*
 * Exposes material3's colour-scheme composition local as a static Java field.
 */
package app.material;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's colour-scheme local (internal in Kotlin), for generated-form callers. */
public final class ColorSchemeKt {
    private ColorSchemeKt() {
    }

    /**
     * Read once when the class loads, so every caller gets that same local.
     */
    public static final ProvidableCompositionLocal LocalColorScheme = androidx.compose.material3.ColorSchemeKt.getLocalColorScheme();
}
