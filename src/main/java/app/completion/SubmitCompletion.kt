package app.completion

/**
 * Completes the action without a form response.
 */
internal suspend fun ActionCompletionViewModel.submitCompletion() {
    // Same as cancelSubmission: completes with a null response.
    completeAction(null)
}
