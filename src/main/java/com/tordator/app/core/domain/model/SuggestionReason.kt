/*
 * The reason a TimeSuggestion carries; exactly two values are defined.
 */
package com.tordator.app.core.domain.model

enum class SuggestionReason {
    CONSISTENTLY_LATE,
    CONSISTENTLY_SNOOZES
}
