/*
 * accept hands the offer's release to StartDownloadHandler; remindLater touches the view model
 * only when its release still equals the given one.
 */
package app.update

import app.component.StartDownloadHandler

/** Accepts the offered release: downloads it, or asks for the install permission first. */
fun UpdateViewModel.accept(offer: Available) {
    StartDownloadHandler(this).invoke(offer.release)
}

/** "Later" on the permission prompt: the kept release is dropped; the next automatic check offers it again. */
suspend fun remindLater(viewModel: UpdateViewModel, release: AvailableRelease) {
    // The equality check keeps a newer release that replaced this one.
    if (viewModel.release == release) viewModel.release = null
}
