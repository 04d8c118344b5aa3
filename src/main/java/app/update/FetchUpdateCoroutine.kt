package app.update

suspend fun fetchUpdateCoroutine(viewModel: UpdateViewModel, release: AvailableRelease) {
    val result = app.update.ApkInstallCoroutine(release) { received -> viewModel.stateFlow.value = Downloading(release, received) }
    // Any outcome other than InstallSuccess becomes Failed with that outcome.
    viewModel.stateFlow.value = if (result == InstallSuccess) Installed else Failed(result)
}
