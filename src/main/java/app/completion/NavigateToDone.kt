/*
 * Navigation event type that carries the id of one action.
 */
package app.completion

import navigation.CompletionStatusResolver

data class NavigateToDone(val actionId: String) : CompletionStatusResolver()
