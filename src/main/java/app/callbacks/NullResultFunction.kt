/*
 * Shared function object that takes no arguments and returns null on every call.
 */
package app.callbacks

object NullResultFunction : () -> Any? {
    override fun invoke(): Any? = null
}
