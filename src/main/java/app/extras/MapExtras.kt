/*
 * A PageCache seeded with another cache's entries, answering lookups from them.
 */
package app.extras

class MapExtras(
    initialExtras: PageCache = EmptyExtras.EMPTY
) : PageCache() {

    init {
        entries.putAll(initialExtras.entries)
    }

    override fun lookup(key: AnalyticsEventDao): Any? = entries[key]
}
