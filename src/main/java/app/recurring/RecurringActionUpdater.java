/*
 * Writes a RecurringActionEntity back to the recurring_actions table as one UPDATE keyed by the
 * entity's id. Room's EntityDeletionOrUpdateAdapter takes the SQL from createQuery() and calls
 * bind() to fill its 25 placeholders from the entity, using the DAO's JsonConverters to turn list
 * fields into text.
 */
package app.recurring;

import androidx.room.EntityDeletionOrUpdateAdapter;

import app.db.migrations.JsonConverters;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordator.app.core.data.db.AppDatabase_Impl;
import com.tordator.app.core.data.db.entity.RecurringActionEntity;

public final class RecurringActionUpdater extends EntityDeletionOrUpdateAdapter {
    /**
     * Supplies the converter used in bind(); it is cast on each list column.
     */
    public final RecurringActionDaoImpl parent;

    public RecurringActionUpdater(RecurringActionDaoImpl recurringActionDaoImpl, AppDatabase_Impl database) {
        super(database);
        this.parent = recurringActionDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The 24 SET placeholders follow the column order, and the 25th is the WHERE key. OR ABORT
        // makes a constraint violation stop this statement and undo its own changes.
        return "UPDATE OR ABORT `recurring_actions` SET `id` = ?,`title` = ?,`category` = ?,`scheduling_type` = ?,`specific_date` = ?,`template_id` = ?,`is_active` = ?,`days_of_week` = ?,`time_window_start` = ?,`time_window_end` = ?,`completion_type` = ?,`prompt_style` = ?,`snooze_options` = ?,`escalation_enabled` = ?,`escalation_steps` = ?,`quick_form_fields` = ?,`checklist_items` = ?,`streak_count` = ?,`weekly_completion_rate` = ?,`last_completed_at` = ?,`last_missed_at` = ?,`adaptive_timing_enabled` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // Room passes each item as an Object, and anything other than an entity fails this cast
        // with ClassCastException.
        RecurringActionEntity entity = (RecurringActionEntity) item;
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getCategory());
        statement.bindString(4, entity.getSchedulingType());
        String specificDate = entity.getSpecificDate();
        // The four nullable fields bind SQL NULL explicitly, while the other strings go straight
        // to bindString.
        if (specificDate == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, specificDate);
        }
        String templateId = entity.getTemplateId();
        if (templateId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, templateId);
        }
        // Flags are stored as 1 or 0; the loader reads any nonzero value back as true.
        statement.bindLong(7, entity.isActive() ? 1L : 0L);
        RecurringActionDaoImpl dao = this.parent;
        // Converted to text by fromIntList; the loader reads this column back through toIntList.
        statement.bindString(8, ((JsonConverters) dao.converter).fromIntList(entity.getDaysOfWeek()));
        statement.bindString(9, entity.getTimeWindowStart());
        statement.bindString(10, entity.getTimeWindowEnd());
        statement.bindString(11, entity.getCompletionType());
        statement.bindString(12, entity.getPromptStyle());
        statement.bindString(13, ((JsonConverters) dao.converter).fromIntList(entity.getSnoozeOptions()));
        statement.bindLong(14, entity.getEscalationEnabled() ? 1L : 0L);
        statement.bindString(15, ((JsonConverters) dao.converter).fromEscalationSteps(entity.getEscalationSteps()));
        statement.bindString(16, ((JsonConverters) dao.converter).fromQuickFormFields(entity.getQuickFormFields()));
        statement.bindString(17, ((JsonConverters) dao.converter).fromChecklistItems(entity.getChecklistItems()));
        statement.bindLong(18, entity.getStreakCount());
        // The float is widened to double for binding.
        statement.bindDouble(19, entity.getWeeklyCompletionRate());
        Long lastCompletedAt = entity.getLastCompletedAt();
        if (lastCompletedAt == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, lastCompletedAt.longValue());
        }
        Long lastMissedAt = entity.getLastMissedAt();
        if (lastMissedAt == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, lastMissedAt.longValue());
        }
        statement.bindLong(22, entity.getAdaptiveTimingEnabled() ? 1L : 0L);
        statement.bindLong(23, entity.getCreatedAt());
        statement.bindLong(24, entity.getUpdatedAt());
        // The same id fills the WHERE key, so the row is found by the entity's id, and SET `id`
        // writes that same value back.
        statement.bindString(25, entity.getId());
    }
}
