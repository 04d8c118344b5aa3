/*
 * Automatic check that offers a release only when it is newer than the declined one.
 */
package app.update

suspend fun declineCheckCoroutine(viewModel: UpdateViewModel) {
    when (val r = viewModel.checker.fetchLatestRelease()) {
        is Offer -> {
            val versionCode = r.release.versionCode
            // With nothing stored, the default 0 lets positive codes through; an equal code stays
            // hidden.
            if (viewModel.seen.declinedPrefs.value.getInt("declined_version_code", 0) < versionCode) {
                viewModel.stateFlow.value = Available(r.release)
            }
        }
        is CompareResult.ResultFailure -> Unit
    }
}
