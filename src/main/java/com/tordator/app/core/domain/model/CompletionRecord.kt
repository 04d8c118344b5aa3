package com.tordator.app.core.domain.model

import java.time.LocalDate

/**
 * The outcome of one action on one day; the fields follow CompletionRecordEntity in the same
 * order.
 */
data class CompletionRecord(
    val id: String,
    val actionId: String,
    val date: LocalDate,
    val status: InstanceStatus,
    val promptCount: Int,
    val completedAt: Long?,
    val snoozedCount: Int,
    val completionDurationSeconds: Int?,
    val usedShortFlow: Boolean,
    val payloadJson: String?
)
