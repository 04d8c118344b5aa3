package app.completion

import navigation.CompletionStatusResolver

/**
 * Navigation outcome: leave the completion screen without completing.
 */
object DismissEvent : CompletionStatusResolver()
