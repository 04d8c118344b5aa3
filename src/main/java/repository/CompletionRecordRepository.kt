/*
 * Serves completion records to the domain by calling the DAO and converting entities with
 * CompletionRecordMapper in both directions. Dates reach the DAO as LocalDate.toString() text in
 * ISO yyyy-MM-dd form, so range queries depend on how the DAO compares those strings. The Flow
 * methods re-map each list the DAO emits, while the suspend methods return a single converted
 * result.
 */
package repository

import com.tordator.app.core.data.db.dao.CompletionRecordDao
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.repository.CompletionRepository
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.CompletionRecordMapper

public class CompletionRecordRepository(dao: CompletionRecordDao) : CompletionRepository {
   final val dao: CompletionRecordDao

   init {
      this.dao = dao;
   }

   override suspend fun getRecordByActionAndDate(actionId: String, date: LocalDate): CompletionRecord? {
      val entity = this.dao.getByActionAndDate(actionId, date.toString());
      // Returns null when the DAO finds no record for the action on that date.
      return if (entity == null) null else CompletionRecordMapper.toDomain(entity);
   }

   override suspend fun getRecordsInDateRange(actionId: String, startDate: LocalDate, endDate: LocalDate): List<CompletionRecord> {
      return this.dao.getByActionAndDateRange(actionId, startDate.toString(), endDate.toString())
         .map { CompletionRecordMapper.toDomain(it) };
   }

   override suspend fun getRecentRecords(actionId: String, limit: Int): List<CompletionRecord> {
      return this.dao.getRecentByAction(actionId, limit)
         .map { CompletionRecordMapper.toDomain(it) };
   }

   override fun getRecordsForAction(actionId: String): Flow<List<CompletionRecord>> {
      return this.dao.observeByAction(actionId).map { entities -> entities.map { CompletionRecordMapper.toDomain(it) } };
   }

   override suspend fun saveRecord(record: CompletionRecord) {
      this.dao.insert(CompletionRecordMapper.toEntity(record));
   }

   override fun observeRecordsInDateRange(startDate: LocalDate, endDate: LocalDate): Flow<List<CompletionRecord>> {
      // An empty emission yields emptyList() without calling the mapper; unlike the other queries,
      // this one is not limited to one action.
      return this.dao.observeByDateRange(startDate.toString(), endDate.toString()).map { entities ->
         if (entities.isEmpty()) emptyList() else entities.map { CompletionRecordMapper.toDomain(it) }
      };
   }

   override suspend fun updateRecord(record: CompletionRecord) {
      this.dao.update(CompletionRecordMapper.toEntity(record));
   }

   override suspend fun deleteAll() {
      this.dao.deleteAll();
   }
}
