package app.completion

/**
 * Completes the action without a form response.
 */
internal suspend fun ActionCompletionViewModel.cancelSubmission() {
    // Passes null, so no form response is recorded.
    completeAction(null)
}
