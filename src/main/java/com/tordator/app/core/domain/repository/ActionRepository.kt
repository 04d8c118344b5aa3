/*
 * Contract for the stored recurring actions in domain form. It covers one-shot and observed reads,
 * whole-action writes, and narrow updates of completion, miss, stats and window start. It also
 * covers activation, plus scheduleAction and cancelAlarm for alarms.
 */
package com.tordator.app.core.domain.repository

import com.tordator.app.core.domain.model.RecurringAction
import kotlinx.coroutines.flow.Flow

/**
 * The stored recurring actions; implemented by repository.RecurringActionRepository.
 */
interface ActionRepository {
    suspend fun getAllActive(): List<RecurringAction>

    suspend fun getAll(): List<RecurringAction>

    fun observeAll(): Flow<List<RecurringAction>>

    suspend fun getRecurringAction(actionId: String): RecurringAction?

    suspend fun addAction(action: RecurringAction)

    suspend fun updateAction(action: RecurringAction)

    suspend fun markCompleted(actionId: String, completedAt: Long)

    suspend fun updateLastMissed(actionId: String, missedAt: Long, updatedAt: Long)

    /**
     * Unlike updateLastMissed, this takes no updatedAt, so the implementation sets the timestamp
     * itself.
     */
    suspend fun updateStats(actionId: String, streakCount: Int, weeklyCompletionRate: Float)

    suspend fun setTimeWindowStart(actionId: String, windowStart: String)

    suspend fun scheduleAction(action: RecurringAction)

    suspend fun removeAction(actionId: String)

    suspend fun setActive(actionId: String, active: Boolean)

    suspend fun cancelAlarm(actionId: String)

    suspend fun deleteAll()
}
