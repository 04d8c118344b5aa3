/*
 * Runs its checks in a fixed order and returns the first failure: signing, then presence, then
 * minimum SDK, then version. A missing release and one not newer than CURRENT_VERSION_NAME both
 * give NOTHING_OFFERED.
 */
package app.eligibility

import app.update.AvailableRelease
import app.update.CheckInput
import app.update.CompareResult
import app.update.FailureReason
import app.update.Offer

/** Decides whether a release is offered to this device. */
object PartitionResult {
    private const val CURRENT_VERSION_NAME = "1.4.0"

    fun checkUpdateEligibility(input: CheckInput, release: AvailableRelease?): CompareResult {
        if (!input.isReleaseSigned) return CompareResult.ResultFailure(FailureReason.NOT_RELEASE_SIGNED)
        if (release == null) return CompareResult.ResultFailure(FailureReason.NOTHING_OFFERED)
        if (release.minSdk > input.sdkInt) return CompareResult.ResultFailure(FailureReason.UNSUPPORTED_SDK)
        if (!isNewer(release.versionName, CURRENT_VERSION_NAME)) return CompareResult.ResultFailure(FailureReason.NOTHING_OFFERED)
        return Offer(release)
    }

    private fun isNewer(candidate: String, current: String): Boolean {
        val a = candidate.split('.').map { it.toInt() }
        val b = current.split('.').map { it.toInt() }
        for (i in 0 until 3) {
            // The first differing part decides: 1.10.0 against 1.4.0 compares 10 with 4 and counts
            // as newer, while an equal version ends with false.
            if (a[i] != b[i]) return a[i] > b[i]
        }
        return false
    }
}
