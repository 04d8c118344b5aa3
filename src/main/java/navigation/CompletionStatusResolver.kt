package navigation

/**
 * A navigation event of the completion screen (NavigateToDone, DismissEvent).
 */
abstract class CompletionStatusResolver
