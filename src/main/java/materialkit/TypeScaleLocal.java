package materialkit;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's typography local (internal in Kotlin), for generated-form callers. */
public final class TypeScaleLocal {
    private TypeScaleLocal() {
    }

    public static final ProvidableCompositionLocal local = app.material.ColorsLocal.LocalMaterialColors;
}
