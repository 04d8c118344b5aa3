/*
 * Five outcomes; a when over them must handle each one.
 */
package app.link

/** What reconcileLink did with the linked account's remote value. */
enum class LinkOutcome {
    UNLINKED,
    UNREACHABLE,
    ADOPTED,
    UNCHANGED,
    MOVED,
}
