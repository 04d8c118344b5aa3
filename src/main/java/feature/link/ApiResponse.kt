/*
 * Success holds the reply untyped, so callers cast it; Failure is a singleton.
 */
package feature.link

/** Result of a [LinkApi] call: [Success] with the decoded reply, [Failure] for no answer, or [Refused]. */
interface ApiResponse {
    data class Success(val value: Any?) : ApiResponse

    data object Failure : ApiResponse
}
