/*
 * Stores recurring actions through the DAO, converting them with RecurringActionMapper, and keeps
 * alarm state in step with writes. addAction, updateAction, setTimeWindowStart and setActive call
 * alarmMarker.mark after their DAO write, removeAction unmarks, and scheduleAction goes straight
 * to the AlarmScheduler. Most update methods stamp the row with Instant.now() in epoch
 * milliseconds, while updateLastMissed uses the caller's updatedAt. markCompleted,
 * updateLastMissed, updateStats and deleteAll leave alarms untouched.
 */
package repository

import alarm.AlarmMarker
import app.domain.AlarmScheduler
import com.tordator.app.core.data.db.dao.RecurringActionDao
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.repository.ActionRepository
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import mapper.RecurringActionMapper

public class RecurringActionRepository(dao: RecurringActionDao, marker: AlarmMarker, alarms: AlarmScheduler) : ActionRepository {
   final val dao: RecurringActionDao
   private final val alarmMarker: AlarmMarker
   private final val alarmScheduler: AlarmScheduler

   init {
      this.dao = dao;
      this.alarmMarker = marker;
      this.alarmScheduler = alarms;
   }

   override suspend fun getAllActive(): List<RecurringAction> {
      return this.dao.getAllActive().map { RecurringActionMapper.toDomain(it) };
   }

   override suspend fun getAll(): List<RecurringAction> {
      // Takes only the first list observeAll emits, so the result is a one-time snapshot through
      // the same mapping.
      return this.observeAll().first();
   }

   override fun observeAll(): Flow<List<RecurringAction>> {
      return this.dao.observeAll().map { entities -> entities.map { RecurringActionMapper.toDomain(it) } };
   }

   override suspend fun getRecurringAction(actionId: String): RecurringAction? {
      val entity = this.dao.getById(actionId);
      return if (entity == null) null else RecurringActionMapper.toDomain(entity);
   }

   override suspend fun addAction(action: RecurringAction) {
      this.dao.insert(RecurringActionMapper.toEntity(action));
      // Marks after the insert, so an insert that throws leaves no marker set.
      this.alarmMarker.mark(action.id);
   }

   override suspend fun updateAction(action: RecurringAction) {
      this.dao.update(RecurringActionMapper.toEntity(action));
      this.alarmMarker.mark(action.id);
   }

   override suspend fun markCompleted(actionId: String, completedAt: Long) {
      // completedAt is the caller's time; the updated-at value comes from the current clock.
      this.dao.updateLastCompleted(actionId, completedAt, Instant.now().toEpochMilli());
   }

   override suspend fun updateLastMissed(actionId: String, missedAt: Long, updatedAt: Long) {
      this.dao.updateLastMissed(actionId, missedAt, updatedAt);
   }

   override suspend fun updateStats(actionId: String, streakCount: Int, weeklyCompletionRate: Float) {
      this.dao.updateStats(actionId, streakCount, weeklyCompletionRate, Instant.now().toEpochMilli());
   }

   override suspend fun setTimeWindowStart(actionId: String, windowStart: String) {
      this.dao.updateTimeWindowStart(actionId, windowStart, Instant.now().toEpochMilli());
      this.alarmMarker.mark(actionId);
   }

   override suspend fun scheduleAction(action: RecurringAction) {
      this.dao.insert(RecurringActionMapper.toEntity(action));
      // Cancels the id's current alarm before scheduling from the action just inserted; unlike
      // addAction, no marker is set.
      this.alarmScheduler.cancel(action.id);
      this.alarmScheduler.schedule(action);
   }

   override suspend fun removeAction(actionId: String) {
      this.dao.deleteById(actionId);
      // Unmarks after deleting; deleteAll below removes rows without touching markers or alarms.
      this.alarmMarker.unmark(actionId);
   }

   override suspend fun setActive(actionId: String, active: Boolean) {
      this.dao.updateActiveStatus(actionId, active, Instant.now().toEpochMilli());
      this.alarmMarker.mark(actionId);
   }

   override suspend fun cancelAlarm(actionId: String) {
      // Cancels the alarm only; the stored action and the marker stay.
      this.alarmScheduler.cancel(actionId);
   }

   override suspend fun deleteAll() {
      this.dao.deleteAll();
   }
}
