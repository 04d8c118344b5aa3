/*
 * The states an action can take on one day, as stored in completion records.
 */
package com.tordator.app.core.domain.model

enum class InstanceStatus {
    COMPLETED,
    MISSED,
    DUE_NOW,
    UPCOMING,
    SNOOZED,
    SKIPPED,
    SCHEDULED
}
