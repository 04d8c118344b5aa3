/*
 * Room queries over recurring_actions. It offers one-shot suspend reads, Flows that emit again on
 * table changes, whole-row insert, update and delete, and narrow UPDATE statements by id. The
 * narrow updates write only their own columns plus updated_at, so they leave alone other fields
 * changed since the entity was read.
 */
package com.tordator.app.core.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tordator.app.core.data.db.entity.RecurringActionEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for recurring_actions; implemented by app.recurring.RecurringActionDaoImpl.
 */
@Dao
interface RecurringActionDao {
    /**
     * The rows are unordered; observeActive gives the same rows sorted by created_at.
     */
    @Query("SELECT * FROM recurring_actions WHERE is_active = 1")
    suspend fun getAllActive(): List<RecurringActionEntity>

    @Query("SELECT * FROM recurring_actions WHERE id = :id")
    suspend fun getById(id: String): RecurringActionEntity?

    @Query("SELECT * FROM recurring_actions WHERE is_active = 1 ORDER BY created_at ASC")
    fun observeActive(): Flow<List<RecurringActionEntity>>

    /**
     * Active actions come first, then inactive ones, each group oldest first.
     */
    @Query("SELECT * FROM recurring_actions ORDER BY is_active DESC, created_at ASC")
    fun observeAll(): Flow<List<RecurringActionEntity>>

    /**
     * Emits null while no row has the id.
     */
    @Query("SELECT * FROM recurring_actions WHERE id = :id")
    fun observeById(id: String): Flow<RecurringActionEntity?>

    /**
     * REPLACE lets insert also overwrite an existing row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: RecurringActionEntity)

    @Update
    suspend fun update(entity: RecurringActionEntity)

    @Delete
    suspend fun delete(entity: RecurringActionEntity)

    @Query("DELETE FROM recurring_actions")
    suspend fun deleteAll()

    @Query("DELETE FROM recurring_actions WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * The narrow UPDATEs match by id, so an unknown id changes no row and raises no error.
     */
    @Query("UPDATE recurring_actions SET is_active = :isActive, updated_at = :updatedAt WHERE id = :id")
    suspend fun updateActiveStatus(id: String, isActive: Boolean, updatedAt: Long)

    @Query("UPDATE recurring_actions SET last_completed_at = :completedAt, updated_at = :updatedAt WHERE id = :id")
    suspend fun updateLastCompleted(id: String, completedAt: Long, updatedAt: Long)

    @Query("UPDATE recurring_actions SET last_missed_at = :missedAt, updated_at = :updatedAt WHERE id = :id")
    suspend fun updateLastMissed(id: String, missedAt: Long, updatedAt: Long)

    @Query("UPDATE recurring_actions SET streak_count = :streakCount, weekly_completion_rate = :weeklyCompletionRate, updated_at = :updatedAt WHERE id = :id")
    suspend fun updateStats(id: String, streakCount: Int, weeklyCompletionRate: Float, updatedAt: Long)

    @Query("UPDATE recurring_actions SET time_window_start = :timeWindowStart, updated_at = :updatedAt WHERE id = :id")
    suspend fun updateTimeWindowStart(id: String, timeWindowStart: String, updatedAt: Long)
}
