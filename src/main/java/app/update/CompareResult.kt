/*
 * Models an update check's outcome together with the device facts the eligibility check uses; a
 * failure carries exactly one FailureReason.
 */
package app.update

/** The result of an update check: an [Offer], or a failure with its reason. */
sealed interface CompareResult {
    data class ResultFailure(val reason: FailureReason) : CompareResult
}

/** Why no release is offered. */
enum class FailureReason {
    NOTHING_OFFERED,
    MALFORMED,
    NOT_RELEASE_SIGNED,
    UNSUPPORTED_SDK,
}

/** What the eligibility check knows about this device and build. */
data class CheckInput(val sdkInt: Int, val isReleaseSigned: Boolean)
