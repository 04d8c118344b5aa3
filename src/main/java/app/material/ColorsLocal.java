package app.material;

import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's typography local (internal in Kotlin), for generated-form callers. */
public final class ColorsLocal {
    private ColorsLocal() {
    }

    public static final ProvidableCompositionLocal LocalMaterialColors = TypographyKt.getLocalTypography();
}
