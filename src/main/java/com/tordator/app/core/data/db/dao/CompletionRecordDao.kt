/*
 * Room queries over the completion_records table, keyed by action id and ISO date text. The dates
 * are yyyy-MM-dd strings, so BETWEEN and ORDER BY compare them as text and still follow calendar
 * order. Reads are either one-shot suspend calls or Flows that emit again when the table changes.
 * Writes insert with replace, update one row, or delete by action or all rows.
 */
package com.tordator.app.core.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tordator.app.core.data.db.entity.CompletionRecordEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for completion_records; dates are ISO yyyy-MM-dd text. Implemented by
 * app.recurring.CompletionRecordDaoImpl.
 */
@Dao
interface CompletionRecordDao {
    /**
     * LIMIT 1 gives a single record even if several rows share an action and a date; the result is
     * null when none match.
     */
    @Query("SELECT * FROM completion_records WHERE action_id = :actionId AND date = :date LIMIT 1")
    suspend fun getByActionAndDate(actionId: String, date: String): CompletionRecordEntity?

    @Query("SELECT * FROM completion_records WHERE action_id = :actionId AND date BETWEEN :startDate AND :endDate ORDER BY date ASC")
    suspend fun getByActionAndDateRange(actionId: String, startDate: String, endDate: String): List<CompletionRecordEntity>

    /**
     * Newest first, so limit 3 gives the action's three latest dated records.
     */
    @Query("SELECT * FROM completion_records WHERE action_id = :actionId ORDER BY date DESC LIMIT :limit")
    suspend fun getRecentByAction(actionId: String, limit: Int): List<CompletionRecordEntity>

    @Query("SELECT * FROM completion_records WHERE date BETWEEN :startDate AND :endDate ORDER BY date ASC")
    fun observeByDateRange(startDate: String, endDate: String): Flow<List<CompletionRecordEntity>>

    @Query("SELECT * FROM completion_records WHERE action_id = :actionId ORDER BY date DESC")
    fun observeByAction(actionId: String): Flow<List<CompletionRecordEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: CompletionRecordEntity)

    @Update
    suspend fun update(entity: CompletionRecordEntity)

    @Query("DELETE FROM completion_records WHERE action_id = :actionId")
    suspend fun deleteByAction(actionId: String)

    @Query("DELETE FROM completion_records")
    suspend fun deleteAll()
}
