/*
 * Three scheduling kinds: weekly, annual, or one specific date.
 */
package com.tordator.app.core.domain.model

enum class SchedulingType {
    WEEKLY,
    ANNUAL,
    SPECIFIC_DATE
}
