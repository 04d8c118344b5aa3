/*
 * Wraps an untyped DAO Flow and maps each emitted value to domain models before passing it on,
 * with kind choosing the mapping.
 */
package com.tordator.app.core.data.repository

import com.tordator.app.core.data.db.entity.CompletionRecordEntity
import com.tordator.app.core.data.db.entity.RecurringActionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapper.CompletionRecordMapper
import mapper.RecurringActionMapper

/**
 * Maps a DAO flow of entities to domain models; kind picks the mapping: 0 a list of completion
 * records, 3 a list of actions, 4 one nullable action.
 */
class DomainMappingFlow<T>(private val source: Flow<*>, private val kind: Int) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        // Any kind other than 0 and 3, such as 4, is treated as one nullable action, and null
        // stays null.
        source.collect { value ->
            val mapped: Any? = when (kind) {
                // The casts are unchecked, so kind must match what source emits; a mismatch shows
                // up as ClassCastException during collection, not at construction.
                0 -> (value as List<CompletionRecordEntity>).map { CompletionRecordMapper.toDomain(it) }
                3 -> (value as List<RecurringActionEntity>).map { RecurringActionMapper.toDomain(it) }
                else -> (value as RecurringActionEntity?)?.let { RecurringActionMapper.toDomain(it) }
            }
            collector.emit(mapped as T)
        }
    }
}
