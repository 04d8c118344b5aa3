/*
 * Screen state for completing one action, replaced via copy; checklist and form maps are keyed by
 * item and field id.
 */
package app.completion

import navigation.CompletionStatusResolver
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.TimeSuggestion

/**
 * Defaults show loading until loadAction sets the action or an error.
 */
data class CompletionUiState(
    val action: RecurringAction? = null,
    val isLoading: Boolean = true,
    val isSubmitting: Boolean = false,
    val error: String? = null,
    val checklistState: Map<String, Boolean> = emptyMap(),
    val formState: Map<String, String> = emptyMap(),
    val formErrors: Set<String> = emptySet(),
    val navigationEvent: CompletionStatusResolver? = null,
    val timingSuggestion: TimeSuggestion? = null
)
