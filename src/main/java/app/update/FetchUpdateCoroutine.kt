package app.update

import kotlinx.coroutines.withContext

suspend fun fetchUpdate(viewModel: UpdateViewModel, release: AvailableRelease) {
    val result = withContext(viewModel.installer.io) {
        app.update.ApkInstallCoroutine(viewModel.installer, release) { received -> viewModel.stateFlow.value = Downloading(release, received) }.install()
    }
    // Any outcome other than Committed becomes Failed with that outcome.
    viewModel.stateFlow.value = if (result == Committed) HandedToSystem else Failed(result)
}
