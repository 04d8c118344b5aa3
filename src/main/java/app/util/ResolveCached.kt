/*
 * Refreshes a cached flag: write runs only when the value changed, so an unchanged value costs one
 * fetch and no write.
 */
package app.util

/** Fetches the current value; when it differs from [stored] it is written back. Returns the current value. */
suspend fun resolveCached(stored: Boolean, fetch: suspend () -> Boolean, write: suspend (Boolean) -> Unit): Boolean {
    val current = fetch()
    if (current != stored) write(current)
    return current
}
