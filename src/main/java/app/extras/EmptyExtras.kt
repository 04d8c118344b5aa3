/*
 * A shared PageCache whose lookup returns null for every key.
 */
package app.extras

class EmptyExtras private constructor() : PageCache() {

    override fun lookup(key: AnalyticsEventDao): Any? = null

    companion object {
        val EMPTY = EmptyExtras()
    }
}
