/*
 * Supplies a CompositionLocal for the LifecycleOwner. It uses the Compose UI local found by
 * reflection when that is usable, and otherwise its own local whose default throws. The choice is
 * made once, when the object is first used.
 */
package app.lifecycle

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

object LocalLifecycleOwnerHolder {
    /**
     * With the fallback, reading this local where no provider is set throws IllegalStateException
     * through MissingLifecycleOwnerProvider.
     */
    val LocalLifecycleOwner: CompositionLocal<LifecycleOwner> =
        findLocalLifecycleOwner() ?: staticCompositionLocalOf(defaultFactory = MissingLifecycleOwnerProvider)

    // Reuses the Compose UI local when it is present and not marked deprecated.
    private fun findLocalLifecycleOwner(): CompositionLocal<LifecycleOwner>? = try {
        val method = LifecycleOwner::class.java.classLoader!!
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalLifecycleOwner")
        if (method.annotations.any { it is Deprecated }) {
            null
        } else {
            // as? gives null, and so the fallback, if the getter returns anything that is not a
            // CompositionLocal.
            @Suppress("UNCHECKED_CAST")
            (method.invoke(null) as? CompositionLocal<LifecycleOwner>)
        }
    } catch (linkageError: Throwable) {
        // Any failure, such as a missing class or method, a null class loader or a throwing
        // invoke, leads to the fallback local.
        null
    }
}
