package materialkit;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's colour-scheme local (internal in Kotlin), for generated-form callers. */
public final class ColorSetLocal {
    private ColorSetLocal() {
    }

    public static final ProvidableCompositionLocal local = app.material.ColorSchemeKt.LocalColorScheme;
}
