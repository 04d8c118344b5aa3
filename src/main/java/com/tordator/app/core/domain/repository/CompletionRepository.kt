/*
 * Contract for per-day completion records in domain form. It covers lookup by action and
 * LocalDate, date-range and most-recent queries, Flows observed per action or per range, and save,
 * update and clear.
 */
package com.tordator.app.core.domain.repository

import com.tordator.app.core.domain.model.CompletionRecord
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/**
 * The stored completion records, one per action and day; implemented by
 * repository.CompletionRecordRepository.
 */
interface CompletionRepository {
    suspend fun getRecordByActionAndDate(actionId: String, date: LocalDate): CompletionRecord?

    suspend fun getRecordsInDateRange(actionId: String, startDate: LocalDate, endDate: LocalDate): List<CompletionRecord>

    suspend fun getRecentRecords(actionId: String, limit: Int): List<CompletionRecord>

    fun getRecordsForAction(actionId: String): Flow<List<CompletionRecord>>

    /**
     * Covers every action in the range, unlike getRecordsInDateRange, which covers one action.
     */
    fun observeRecordsInDateRange(startDate: LocalDate, endDate: LocalDate): Flow<List<CompletionRecord>>

    suspend fun saveRecord(record: CompletionRecord)

    suspend fun updateRecord(record: CompletionRecord)

    suspend fun deleteAll()
}
