/*
 * Linked holds the reply untyped, so callers cast it; Unlinked is a singleton.
 */
package feature.link

/** Result of a sync call: [Linked] with the decoded reply, [Unlinked] (HTTP 401) or [Refused]. */
interface LinkResult

data class Linked(val value: Any?) : LinkResult

data object Unlinked : LinkResult
