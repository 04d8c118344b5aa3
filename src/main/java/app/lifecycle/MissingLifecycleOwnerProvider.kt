/*
 * This is the default factory for the fallback LifecycleOwner local; it runs only when no provider
 * is present, and it always throws.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner

object MissingLifecycleOwnerProvider : () -> LifecycleOwner {
    override fun invoke(): LifecycleOwner =
        throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
}
