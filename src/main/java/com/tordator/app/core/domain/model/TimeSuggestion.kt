package com.tordator.app.core.domain.model

/**
 * A proposed new start for an action's time window; both starts are
 * LocalTime.toString() text.
 */
data class TimeSuggestion(
    val actionId: String,
    val currentWindowStart: String,
    val suggestedWindowStart: String,
    val reason: SuggestionReason
)
