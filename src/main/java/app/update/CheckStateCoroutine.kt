package app.update

suspend fun checkStateCoroutine(viewModel: UpdateViewModel) {
    // Unlike the throttled check, this always replaces the state, including with UpToDate.
    viewModel.stateFlow.value =
        when (val r = viewModel.checker.fetchLatestRelease()) {
            is Offer -> Available(r.release)
            is NoOffer -> UpToDate
        }
}
