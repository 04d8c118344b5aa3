/*
 * Kinds of local analytics events; ACTION_COMPLETED is the only kind.
 */
package com.tordator.app.core.domain.model

enum class AnalyticsEventType {
    ACTION_COMPLETED
}
