/*
 * Exposes material3's typography composition local as a static Java field.
 */
package app.material;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's typography local (internal in Kotlin), for generated-form callers. */
public final class TypographyKt {
    private TypographyKt() {
    }

    /**
     * Read once when the class loads, so every caller gets that same local.
     */
    public static final ProvidableCompositionLocal LocalTypography = androidx.compose.material3.TypographyKt.getLocalTypography();
}
