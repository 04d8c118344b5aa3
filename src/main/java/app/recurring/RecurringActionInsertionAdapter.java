/*
 * Gives Room the SQL and the parameter binding it uses to write a RecurringActionEntity into
 * recurring_actions. createQuery returns an INSERT OR REPLACE, so an entity whose id already
 * exists replaces the stored row. bind then fills each placeholder from the entity's getters.
 * Booleans are stored as 1 or 0, absent optional strings and timestamps are stored as SQL NULL,
 * and list-like fields are first turned into strings by the owner's JsonConverters.
 */
package app.recurring;

import androidx.room.EntityInsertionAdapter;

import com.tordator.app.core.data.db.AppDatabase_Impl;
import com.tordator.app.core.data.db.entity.RecurringActionEntity;

import app.db.migrations.JsonConverters;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room insertion adapter for recurring actions; the 24 placeholders map one-to-one to the columns
 * listed in createQuery().
 */
public final class RecurringActionInsertionAdapter extends EntityInsertionAdapter {
   /**
    * The database goes to EntityInsertionAdapter, which builds its statement from createQuery();
    * owner is kept so bind can reach its converter.
    */
   public RecurringActionInsertionAdapter(RecurringActionDaoImpl owner, AppDatabase_Impl database) {
      super(database);
      this.owner = owner;
   }

   @Override
   public final String createQuery() {
      // OR REPLACE turns a conflict on a constrained column into a replacement of the existing row
      // instead of an error.
      return "INSERT OR REPLACE INTO `recurring_actions` (`id`,`title`,`category`,`scheduling_type`,`specific_date`,`template_id`,`is_active`,`days_of_week`,`time_window_start`,`time_window_end`,`completion_type`,`prompt_style`,`snooze_options`,`escalation_enabled`,`escalation_steps`,`quick_form_fields`,`checklist_items`,`streak_count`,`weekly_completion_rate`,`last_completed_at`,`last_missed_at`,`adaptive_timing_enabled`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   // binds the entity's columns in the order of the insert statement
   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      // Bind indexes 1 to 24 must follow the column order in createQuery(); adding a column means changing
      // both.
      RecurringActionEntity entity = (RecurringActionEntity)item;
      // id, title, category and scheduling type are bound with no null check, unlike specific date
      // and template id below.
      statement.bindString(1, entity.getId());
      statement.bindString(2, entity.getTitle());
      statement.bindString(3, entity.getCategory());
      statement.bindString(4, entity.getSchedulingType());
      // A null specific date becomes SQL NULL in column 5, and template id is handled the same way
      // in column 6.
      if (entity.getSpecificDate() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, entity.getSpecificDate());
      }

      if (entity.getTemplateId() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entity.getTemplateId());
      }

      // is_active is stored as an integer, so true binds 1 and false binds 0; escalation_enabled
      // and adaptive_timing_enabled follow the same rule.
      statement.bindLong(7, entity.isActive() ? 1 : 0);
      // days_of_week is converted to a String by the owner's converter before binding; snooze
      // options go through the same fromIntList at index 13.
      statement.bindString(8, ((JsonConverters)this.owner.converter).fromIntList(entity.getDaysOfWeek()));
      statement.bindString(9, entity.getTimeWindowStart());
      statement.bindString(10, entity.getTimeWindowEnd());
      statement.bindString(11, entity.getCompletionType());
      statement.bindString(12, entity.getPromptStyle());
      statement.bindString(13, ((JsonConverters)this.owner.converter).fromIntList(entity.getSnoozeOptions()));
      statement.bindLong(14, entity.getEscalationEnabled() ? 1 : 0);
      // Escalation steps, quick form fields and checklist items each use their own converter
      // method, at indexes 15, 16 and 17.
      statement.bindString(15, ((JsonConverters)this.owner.converter).fromEscalationSteps(entity.getEscalationSteps()));
      statement.bindString(16, ((JsonConverters)this.owner.converter).fromQuickFormFields(entity.getQuickFormFields()));
      statement.bindString(17, ((JsonConverters)this.owner.converter).fromChecklistItems(entity.getChecklistItems()));
      statement.bindLong(18, entity.getStreakCount());
      // The weekly rate is widened to double.
      statement.bindDouble(19, (double)entity.getWeeklyCompletionRate());
      // The last completed and last missed times are nullable, so null binds SQL NULL and any
      // other value is unboxed for bindLong.
      if (entity.getLastCompletedAt() == null) {
         statement.bindNull(20);
      } else {
         statement.bindLong(20, entity.getLastCompletedAt());
      }

      if (entity.getLastMissedAt() == null) {
         statement.bindNull(21);
      } else {
         statement.bindLong(21, entity.getLastMissedAt());
      }

      statement.bindLong(22, entity.getAdaptiveTimingEnabled() ? 1 : 0);
      // created_at and updated_at fill the last two placeholders, 23 and 24.
      statement.bindLong(23, entity.getCreatedAt());
      statement.bindLong(24, entity.getUpdatedAt());
   }

   public final RecurringActionDaoImpl owner;
}
