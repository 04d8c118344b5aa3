/*
 * Runs a Room query against the recurring_actions columns and turns the resulting cursor into
 * RecurringActionEntity objects: either the first row alone or a list of every row. The kind
 * passed to the constructor picks the branch in both call() and finalize(). Kinds 0 and 1 yield
 * one entity or null, while kinds 2, 3 and any other value yield a list. Every branch looks up all
 * twenty-four column indexes by name first, then reads plain columns directly, nullable ones
 * through isNull, integer flags as booleans, and list columns through the DAO's JsonConverters.
 * Each branch closes its cursor in a finally block; kind 0 and unlisted kinds also release the
 * query there, and kinds 1 to 3 leave that to finalize().
 */
package app.recurring;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.migrations.JsonConverters;

import com.tordator.app.core.data.db.AppDatabase_Impl;
import com.tordator.app.core.data.db.ChecklistItemJson;
import com.tordator.app.core.data.db.EscalationStepJson;
import com.tordator.app.core.data.db.QuickFormFieldJson;
import com.tordator.app.core.data.db.entity.RecurringActionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A Callable, so the query work can be passed around as a task; call() takes no arguments, so
 * everything it needs is captured in the three fields below.
 */
public final class RecurringActionLoader implements Callable {
    /**
     * Selects the branch in call() and finalize(); values 0 to 3 have their own cases, and every
     * other int, negative ones included, falls to the default list branch.
     */
    public final int kind;
    /**
     * Source of both the database the query runs on and the converter used to decode list columns;
     * both are read through casts, so an object of another type fails with ClassCastException when
     * call() runs.
     */
    public final RecurringActionDaoImpl parent;
    /**
     * The prepared statement to run; it must select at least every column named in the index
     * lookups, in any order, since columns are found by name rather than by position.
     */
    public final RoomSQLiteQuery query;

    /**
     * Column lookup by name; a missing column throws, as Room's CursorUtil.getColumnIndexOrThrow.
     */
    static final class CursorIndexes {
        /**
         * Called once per column before any row is read, so a query lacking a column fails before
         * any entity is built, and the caller's finally block still closes the cursor.
         */
        static int indexOf(Cursor cursor, String name) {
            return CursorUtil.getColumnIndexOrThrow(cursor, name);
        }
    }

    /**
     * Only stores its arguments; no query runs until call().
     */
    public RecurringActionLoader(RecurringActionDaoImpl recurringActionDaoImpl, RoomSQLiteQuery roomQuery, int i) {
        this.kind = i;
        this.parent = recurringActionDaoImpl;
        this.query = roomQuery;
    }

    // Kinds 1 to 3 release their query here instead of after the call.
    @Override
    public void finalize() throws Throwable {
        // Kinds 1 to 3 return without calling super.finalize(). Kind 0 and every other value chain
        // to the superclass instead, because their call() branches already release the query in a
        // finally block.
        switch (this.kind) {
            case 0:
            default:
                super.finalize();
                return;
            case 1:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            case 3:
                this.query.release();
                return;
        }
    }

    /**
     * Reads every row into a new list, the same result as the kind 2 branch; it closes the cursor
     * but does not release the query, which finalize() does for kind 3.
     */
    private final Object queryList() {
        RecurringActionDaoImpl dao = this.parent;
        JsonConverters converters = (JsonConverters) dao.converter;
        // The false argument asks DBUtil not to copy the cursor into memory first, and null passes
        // no cancellation signal, so rows are read straight from the database cursor.
        Cursor cursor = DBUtil.query((AppDatabase_Impl) dao.database, this.query, false, null);
        try {
            // All indexes are looked up before the loop so each row read uses a stored int; a
            // missing column throws here, before any row is read, and the finally block still
            // closes the cursor.
            int idColumn = CursorIndexes.indexOf(cursor, "id");
            int titleColumn = CursorIndexes.indexOf(cursor, "title");
            int categoryColumn = CursorIndexes.indexOf(cursor, "category");
            int schedulingTypeColumn = CursorIndexes.indexOf(cursor, "scheduling_type");
            int specificDateColumn = CursorIndexes.indexOf(cursor, "specific_date");
            int templateIdColumn = CursorIndexes.indexOf(cursor, "template_id");
            int isActiveColumn = CursorIndexes.indexOf(cursor, "is_active");
            int daysOfWeekColumn = CursorIndexes.indexOf(cursor, "days_of_week");
            int timeWindowStartColumn = CursorIndexes.indexOf(cursor, "time_window_start");
            int timeWindowEndColumn = CursorIndexes.indexOf(cursor, "time_window_end");
            int completionTypeColumn = CursorIndexes.indexOf(cursor, "completion_type");
            int promptStyleColumn = CursorIndexes.indexOf(cursor, "prompt_style");
            int snoozeOptionsColumn = CursorIndexes.indexOf(cursor, "snooze_options");
            int escalationEnabledColumn = CursorIndexes.indexOf(cursor, "escalation_enabled");
            int escalationStepsColumn = CursorIndexes.indexOf(cursor, "escalation_steps");
            int quickFormFieldsColumn = CursorIndexes.indexOf(cursor, "quick_form_fields");
            int checklistItemsColumn = CursorIndexes.indexOf(cursor, "checklist_items");
            int streakCountColumn = CursorIndexes.indexOf(cursor, "streak_count");
            int weeklyCompletionRateColumn = CursorIndexes.indexOf(cursor, "weekly_completion_rate");
            int lastCompletedAtColumn = CursorIndexes.indexOf(cursor, "last_completed_at");
            int lastMissedAtColumn = CursorIndexes.indexOf(cursor, "last_missed_at");
            int adaptiveTimingEnabledColumn = CursorIndexes.indexOf(cursor, "adaptive_timing_enabled");
            int createdAtColumn = CursorIndexes.indexOf(cursor, "created_at");
            int updatedAtColumn = CursorIndexes.indexOf(cursor, "updated_at");
            // Sized from the row count so the list does not grow while filling; with zero rows the
            // loop never runs and an empty list, not null, is returned.
            ArrayList<RecurringActionEntity> list = new ArrayList<>(cursor.getCount());
            // A fresh cursor starts before the first row, so moveToNext visits each row once, in
            // query order, and returns false after the last one.
            while (cursor.moveToNext()) {
                String id = cursor.getString(idColumn);
                String title = cursor.getString(titleColumn);
                String category = cursor.getString(categoryColumn);
                String schedulingType = cursor.getString(schedulingTypeColumn);
                // Only specific_date, template_id, last_completed_at and last_missed_at are
                // checked with isNull; the other columns are read as if they always hold a value.
                String specificDate = cursor.isNull(specificDateColumn) ? null : cursor.getString(specificDateColumn);
                String templateId = cursor.isNull(templateIdColumn) ? null : cursor.getString(templateIdColumn);
                // Integer flags become booleans by comparing with zero: a stored 1 or 2 gives
                // true, and 0 gives false.
                boolean isActive = cursor.getInt(isActiveColumn) != 0;
                // The same JsonConverters instance decodes the list columns of every row; an
                // exception thrown inside a converter leaves this method, and the finally block
                // still closes the cursor.
                List<Integer> daysOfWeek = converters.toIntList(cursor.getString(daysOfWeekColumn));
                String timeWindowStart = cursor.getString(timeWindowStartColumn);
                String timeWindowEnd = cursor.getString(timeWindowEndColumn);
                String completionType = cursor.getString(completionTypeColumn);
                String promptStyle = cursor.getString(promptStyleColumn);
                List<Integer> snoozeOptions = converters.toIntList(cursor.getString(snoozeOptionsColumn));
                boolean escalationEnabled = cursor.getInt(escalationEnabledColumn) != 0;
                List<EscalationStepJson> escalationSteps = converters.toEscalationSteps(cursor.getString(escalationStepsColumn));
                List<QuickFormFieldJson> quickFormFields = converters.toQuickFormFields(cursor.getString(quickFormFieldsColumn));
                List<ChecklistItemJson> checklistItems = converters.toChecklistItems(cursor.getString(checklistItemsColumn));
                int streakCount = cursor.getInt(streakCountColumn);
                float weeklyCompletionRate = cursor.getFloat(weeklyCompletionRateColumn);
                // Boxed so that a NULL timestamp stays null instead of being read as a number,
                // while a stored value is boxed unchanged.
                Long lastCompletedAt = cursor.isNull(lastCompletedAtColumn) ? null : Long.valueOf(cursor.getLong(lastCompletedAtColumn));
                Long lastMissedAt = cursor.isNull(lastMissedAtColumn) ? null : Long.valueOf(cursor.getLong(lastMissedAtColumn));
                boolean adaptiveTimingEnabled = cursor.getInt(adaptiveTimingEnabledColumn) != 0;
                long createdAt = cursor.getLong(createdAtColumn);
                long updatedAt = cursor.getLong(updatedAtColumn);
                // Arguments follow the constructor's parameter order, which matches the order the
                // columns are read above; reordering either side would silently swap same-typed
                // values such as title and category.
                list.add(new RecurringActionEntity(id, title, category, schedulingType, specificDate, templateId, isActive, daysOfWeek, timeWindowStart, timeWindowEnd, completionType, promptStyle, snoozeOptions, escalationEnabled, escalationSteps, quickFormFields, checklistItems, streakCount, weeklyCompletionRate, lastCompletedAt, lastMissedAt, adaptiveTimingEnabled, createdAt, updatedAt));
            }
            // Returned after the finally block closes the cursor; the entities hold only values
            // already read, so they stay usable once the cursor is closed.
            return list;
        } finally {
            // Runs on both normal return and exception; the query itself is not released here.
            cursor.close();
        }
    }

    @Override
    public final Object call() {
        // Kinds 0 and 1 return a single entity or null, and kinds 2, 3 and the default return a
        // list. Kind 0 and the default release the query in their finally blocks, while kinds 1 to
        // 3 only close the cursor.
        switch (this.kind) {
            case 0: {
                RoomSQLiteQuery roomQuery = this.query;
                RecurringActionDaoImpl dao = this.parent;
                JsonConverters converters = (JsonConverters) dao.converter;
                // Same query call as in queryList: no cursor copy and no cancellation signal.
                Cursor cursor = DBUtil.query((AppDatabase_Impl) dao.database, roomQuery, false, null);
                try {
                    // Index lookup as in the list branches; a missing column throws before
                    // moveToFirst, and the finally block still closes the cursor and releases the
                    // query.
                    int idColumn = CursorIndexes.indexOf(cursor, "id");
                    int titleColumn = CursorIndexes.indexOf(cursor, "title");
                    int categoryColumn = CursorIndexes.indexOf(cursor, "category");
                    int schedulingTypeColumn = CursorIndexes.indexOf(cursor, "scheduling_type");
                    int specificDateColumn = CursorIndexes.indexOf(cursor, "specific_date");
                    int templateIdColumn = CursorIndexes.indexOf(cursor, "template_id");
                    int isActiveColumn = CursorIndexes.indexOf(cursor, "is_active");
                    int daysOfWeekColumn = CursorIndexes.indexOf(cursor, "days_of_week");
                    int timeWindowStartColumn = CursorIndexes.indexOf(cursor, "time_window_start");
                    int timeWindowEndColumn = CursorIndexes.indexOf(cursor, "time_window_end");
                    int completionTypeColumn = CursorIndexes.indexOf(cursor, "completion_type");
                    int promptStyleColumn = CursorIndexes.indexOf(cursor, "prompt_style");
                    int snoozeOptionsColumn = CursorIndexes.indexOf(cursor, "snooze_options");
                    int escalationEnabledColumn = CursorIndexes.indexOf(cursor, "escalation_enabled");
                    int escalationStepsColumn = CursorIndexes.indexOf(cursor, "escalation_steps");
                    int quickFormFieldsColumn = CursorIndexes.indexOf(cursor, "quick_form_fields");
                    int checklistItemsColumn = CursorIndexes.indexOf(cursor, "checklist_items");
                    int streakCountColumn = CursorIndexes.indexOf(cursor, "streak_count");
                    int weeklyCompletionRateColumn = CursorIndexes.indexOf(cursor, "weekly_completion_rate");
                    int lastCompletedAtColumn = CursorIndexes.indexOf(cursor, "last_completed_at");
                    int lastMissedAtColumn = CursorIndexes.indexOf(cursor, "last_missed_at");
                    int adaptiveTimingEnabledColumn = CursorIndexes.indexOf(cursor, "adaptive_timing_enabled");
                    int createdAtColumn = CursorIndexes.indexOf(cursor, "created_at");
                    int updatedAtColumn = CursorIndexes.indexOf(cursor, "updated_at");
                    // Only the first row is read. With three matching rows the other two are
                    // ignored, and with none the branch falls through to return null.
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(idColumn);
                        String title = cursor.getString(titleColumn);
                        String category = cursor.getString(categoryColumn);
                        String schedulingType = cursor.getString(schedulingTypeColumn);
                        // Nullable text columns are checked first so that SQL NULL becomes Java
                        // null.
                        String specificDate = cursor.isNull(specificDateColumn) ? null : cursor.getString(specificDateColumn);
                        String templateId = cursor.isNull(templateIdColumn) ? null : cursor.getString(templateIdColumn);
                        // The remaining columns are read inline, in the same order and with the
                        // same conversions as the list branches: flags compared with zero, list
                        // columns through the converters, and timestamps boxed only when not NULL.
                        return new RecurringActionEntity(id, title, category, schedulingType, specificDate, templateId, cursor.getInt(isActiveColumn) != 0, converters.toIntList(cursor.getString(daysOfWeekColumn)), cursor.getString(timeWindowStartColumn), cursor.getString(timeWindowEndColumn), cursor.getString(completionTypeColumn), cursor.getString(promptStyleColumn), converters.toIntList(cursor.getString(snoozeOptionsColumn)), cursor.getInt(escalationEnabledColumn) != 0, converters.toEscalationSteps(cursor.getString(escalationStepsColumn)), converters.toQuickFormFields(cursor.getString(quickFormFieldsColumn)), converters.toChecklistItems(cursor.getString(checklistItemsColumn)), cursor.getInt(streakCountColumn), cursor.getFloat(weeklyCompletionRateColumn), cursor.isNull(lastCompletedAtColumn) ? null : Long.valueOf(cursor.getLong(lastCompletedAtColumn)), cursor.isNull(lastMissedAtColumn) ? null : Long.valueOf(cursor.getLong(lastMissedAtColumn)), cursor.getInt(adaptiveTimingEnabledColumn) != 0, cursor.getLong(createdAtColumn), cursor.getLong(updatedAtColumn));
                    }
                    // Reached only when the cursor has no rows; callers get null, not an
                    // exception.
                    return null;
                } finally {
                    // Both cleanup steps run on normal return and on exception.
                    cursor.close();
                    // Hands the statement back to Room's shared query pool; after this the query
                    // must not be run again, so a kind 0 loader serves a single call().
                    roomQuery.release();
                }
            }
            // Same single-row result as kind 0, but the finally block only closes the cursor, so
            // the query stays usable for later call() invocations until finalize() releases it.
            case 1: {
                JsonConverters converters = (JsonConverters) this.parent.converter;
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.parent.database, this.query, false, null);
                try {
                    // Columns are found by name here too, so the query's column order may differ
                    // from the order of these lookups.
                    int idColumn = CursorIndexes.indexOf(cursor, "id");
                    int titleColumn = CursorIndexes.indexOf(cursor, "title");
                    int categoryColumn = CursorIndexes.indexOf(cursor, "category");
                    int schedulingTypeColumn = CursorIndexes.indexOf(cursor, "scheduling_type");
                    int specificDateColumn = CursorIndexes.indexOf(cursor, "specific_date");
                    int templateIdColumn = CursorIndexes.indexOf(cursor, "template_id");
                    int isActiveColumn = CursorIndexes.indexOf(cursor, "is_active");
                    int daysOfWeekColumn = CursorIndexes.indexOf(cursor, "days_of_week");
                    int timeWindowStartColumn = CursorIndexes.indexOf(cursor, "time_window_start");
                    int timeWindowEndColumn = CursorIndexes.indexOf(cursor, "time_window_end");
                    int completionTypeColumn = CursorIndexes.indexOf(cursor, "completion_type");
                    int promptStyleColumn = CursorIndexes.indexOf(cursor, "prompt_style");
                    int snoozeOptionsColumn = CursorIndexes.indexOf(cursor, "snooze_options");
                    int escalationEnabledColumn = CursorIndexes.indexOf(cursor, "escalation_enabled");
                    int escalationStepsColumn = CursorIndexes.indexOf(cursor, "escalation_steps");
                    int quickFormFieldsColumn = CursorIndexes.indexOf(cursor, "quick_form_fields");
                    int checklistItemsColumn = CursorIndexes.indexOf(cursor, "checklist_items");
                    int streakCountColumn = CursorIndexes.indexOf(cursor, "streak_count");
                    int weeklyCompletionRateColumn = CursorIndexes.indexOf(cursor, "weekly_completion_rate");
                    int lastCompletedAtColumn = CursorIndexes.indexOf(cursor, "last_completed_at");
                    int lastMissedAtColumn = CursorIndexes.indexOf(cursor, "last_missed_at");
                    int adaptiveTimingEnabledColumn = CursorIndexes.indexOf(cursor, "adaptive_timing_enabled");
                    int createdAtColumn = CursorIndexes.indexOf(cursor, "created_at");
                    int updatedAtColumn = CursorIndexes.indexOf(cursor, "updated_at");
                    // First row only; zero rows lead to the null return below.
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(idColumn);
                        String title = cursor.getString(titleColumn);
                        String category = cursor.getString(categoryColumn);
                        String schedulingType = cursor.getString(schedulingTypeColumn);
                        String specificDate = cursor.isNull(specificDateColumn) ? null : cursor.getString(specificDateColumn);
                        // Argument order matches the entity constructor used in every branch;
                        // template_id, the second nullable text column, is read inline here.
                        return new RecurringActionEntity(id, title, category, schedulingType, specificDate, cursor.isNull(templateIdColumn) ? null : cursor.getString(templateIdColumn), cursor.getInt(isActiveColumn) != 0, converters.toIntList(cursor.getString(daysOfWeekColumn)), cursor.getString(timeWindowStartColumn), cursor.getString(timeWindowEndColumn), cursor.getString(completionTypeColumn), cursor.getString(promptStyleColumn), converters.toIntList(cursor.getString(snoozeOptionsColumn)), cursor.getInt(escalationEnabledColumn) != 0, converters.toEscalationSteps(cursor.getString(escalationStepsColumn)), converters.toQuickFormFields(cursor.getString(quickFormFieldsColumn)), converters.toChecklistItems(cursor.getString(checklistItemsColumn)), cursor.getInt(streakCountColumn), cursor.getFloat(weeklyCompletionRateColumn), cursor.isNull(lastCompletedAtColumn) ? null : Long.valueOf(cursor.getLong(lastCompletedAtColumn)), cursor.isNull(lastMissedAtColumn) ? null : Long.valueOf(cursor.getLong(lastMissedAtColumn)), cursor.getInt(adaptiveTimingEnabledColumn) != 0, cursor.getLong(createdAtColumn), cursor.getLong(updatedAtColumn));
                    }
                    // No row matched.
                    return null;
                } finally {
                    // The query is not released here; finalize() does that for kind 1.
                    cursor.close();
                }
            }
            // Builds the same list as queryList, written inline.
            case 2: {
                JsonConverters converters = (JsonConverters) this.parent.converter;
                Cursor cursor = DBUtil.query((AppDatabase_Impl) this.parent.database, this.query, false, null);
                try {
                    int idColumn = CursorIndexes.indexOf(cursor, "id");
                    int titleColumn = CursorIndexes.indexOf(cursor, "title");
                    int categoryColumn = CursorIndexes.indexOf(cursor, "category");
                    int schedulingTypeColumn = CursorIndexes.indexOf(cursor, "scheduling_type");
                    int specificDateColumn = CursorIndexes.indexOf(cursor, "specific_date");
                    int templateIdColumn = CursorIndexes.indexOf(cursor, "template_id");
                    int isActiveColumn = CursorIndexes.indexOf(cursor, "is_active");
                    int daysOfWeekColumn = CursorIndexes.indexOf(cursor, "days_of_week");
                    int timeWindowStartColumn = CursorIndexes.indexOf(cursor, "time_window_start");
                    int timeWindowEndColumn = CursorIndexes.indexOf(cursor, "time_window_end");
                    int completionTypeColumn = CursorIndexes.indexOf(cursor, "completion_type");
                    int promptStyleColumn = CursorIndexes.indexOf(cursor, "prompt_style");
                    int snoozeOptionsColumn = CursorIndexes.indexOf(cursor, "snooze_options");
                    int escalationEnabledColumn = CursorIndexes.indexOf(cursor, "escalation_enabled");
                    int escalationStepsColumn = CursorIndexes.indexOf(cursor, "escalation_steps");
                    int quickFormFieldsColumn = CursorIndexes.indexOf(cursor, "quick_form_fields");
                    int checklistItemsColumn = CursorIndexes.indexOf(cursor, "checklist_items");
                    int streakCountColumn = CursorIndexes.indexOf(cursor, "streak_count");
                    int weeklyCompletionRateColumn = CursorIndexes.indexOf(cursor, "weekly_completion_rate");
                    int lastCompletedAtColumn = CursorIndexes.indexOf(cursor, "last_completed_at");
                    int lastMissedAtColumn = CursorIndexes.indexOf(cursor, "last_missed_at");
                    int adaptiveTimingEnabledColumn = CursorIndexes.indexOf(cursor, "adaptive_timing_enabled");
                    int createdAtColumn = CursorIndexes.indexOf(cursor, "created_at");
                    int updatedAtColumn = CursorIndexes.indexOf(cursor, "updated_at");
                    // Presized from the row count; an empty result yields an empty list.
                    ArrayList<RecurringActionEntity> list = new ArrayList<>(cursor.getCount());
                    // Visits each row once, moving from before the first row to past the last.
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idColumn);
                        String title = cursor.getString(titleColumn);
                        String category = cursor.getString(categoryColumn);
                        String schedulingType = cursor.getString(schedulingTypeColumn);
                        String specificDate = cursor.isNull(specificDateColumn) ? null : cursor.getString(specificDateColumn);
                        String templateId = cursor.isNull(templateIdColumn) ? null : cursor.getString(templateIdColumn);
                        boolean isActive = cursor.getInt(isActiveColumn) != 0;
                        // Both integer-list columns, days_of_week and snooze_options, decode
                        // through toIntList.
                        List<Integer> daysOfWeek = converters.toIntList(cursor.getString(daysOfWeekColumn));
                        String timeWindowStart = cursor.getString(timeWindowStartColumn);
                        String timeWindowEnd = cursor.getString(timeWindowEndColumn);
                        String completionType = cursor.getString(completionTypeColumn);
                        String promptStyle = cursor.getString(promptStyleColumn);
                        List<Integer> snoozeOptions = converters.toIntList(cursor.getString(snoozeOptionsColumn));
                        boolean escalationEnabled = cursor.getInt(escalationEnabledColumn) != 0;
                        List<EscalationStepJson> escalationSteps = converters.toEscalationSteps(cursor.getString(escalationStepsColumn));
                        List<QuickFormFieldJson> quickFormFields = converters.toQuickFormFields(cursor.getString(quickFormFieldsColumn));
                        List<ChecklistItemJson> checklistItems = converters.toChecklistItems(cursor.getString(checklistItemsColumn));
                        int streakCount = cursor.getInt(streakCountColumn);
                        // Read as a float to match the entity's parameter; the updater binds it
                        // back as a double.
                        float weeklyCompletionRate = cursor.getFloat(weeklyCompletionRateColumn);
                        Long lastCompletedAt = cursor.isNull(lastCompletedAtColumn) ? null : Long.valueOf(cursor.getLong(lastCompletedAtColumn));
                        Long lastMissedAt = cursor.isNull(lastMissedAtColumn) ? null : Long.valueOf(cursor.getLong(lastMissedAtColumn));
                        boolean adaptiveTimingEnabled = cursor.getInt(adaptiveTimingEnabledColumn) != 0;
                        long createdAt = cursor.getLong(createdAtColumn);
                        long updatedAt = cursor.getLong(updatedAtColumn);
                        // Each row becomes one entity appended in cursor order, so the list keeps
                        // the query's order.
                        list.add(new RecurringActionEntity(id, title, category, schedulingType, specificDate, templateId, isActive, daysOfWeek, timeWindowStart, timeWindowEnd, completionType, promptStyle, snoozeOptions, escalationEnabled, escalationSteps, quickFormFields, checklistItems, streakCount, weeklyCompletionRate, lastCompletedAt, lastMissedAt, adaptiveTimingEnabled, createdAt, updatedAt));
                    }
                    return list;
                } finally {
                    // The cursor is closed but the query is kept for later calls; finalize()
                    // releases it for kind 2.
                    cursor.close();
                }
            }
            // Delegates to queryList, giving the same list as kind 2 and the same release through
            // finalize().
            case 3:
                return queryList();
            // Any kind outside 0 to 3, such as 4 or -1, lands here. It returns a list like kinds 2
            // and 3, but releases the query when the call ends, as kind 0 does.
            default: {
                RoomSQLiteQuery roomQuery = this.query;
                RecurringActionDaoImpl dao = this.parent;
                JsonConverters converters = (JsonConverters) dao.converter;
                Cursor cursor = DBUtil.query((AppDatabase_Impl) dao.database, roomQuery, false, null);
                try {
                    int idColumn = CursorIndexes.indexOf(cursor, "id");
                    int titleColumn = CursorIndexes.indexOf(cursor, "title");
                    int categoryColumn = CursorIndexes.indexOf(cursor, "category");
                    int schedulingTypeColumn = CursorIndexes.indexOf(cursor, "scheduling_type");
                    int specificDateColumn = CursorIndexes.indexOf(cursor, "specific_date");
                    int templateIdColumn = CursorIndexes.indexOf(cursor, "template_id");
                    int isActiveColumn = CursorIndexes.indexOf(cursor, "is_active");
                    int daysOfWeekColumn = CursorIndexes.indexOf(cursor, "days_of_week");
                    int timeWindowStartColumn = CursorIndexes.indexOf(cursor, "time_window_start");
                    int timeWindowEndColumn = CursorIndexes.indexOf(cursor, "time_window_end");
                    int completionTypeColumn = CursorIndexes.indexOf(cursor, "completion_type");
                    int promptStyleColumn = CursorIndexes.indexOf(cursor, "prompt_style");
                    int snoozeOptionsColumn = CursorIndexes.indexOf(cursor, "snooze_options");
                    int escalationEnabledColumn = CursorIndexes.indexOf(cursor, "escalation_enabled");
                    int escalationStepsColumn = CursorIndexes.indexOf(cursor, "escalation_steps");
                    int quickFormFieldsColumn = CursorIndexes.indexOf(cursor, "quick_form_fields");
                    int checklistItemsColumn = CursorIndexes.indexOf(cursor, "checklist_items");
                    int streakCountColumn = CursorIndexes.indexOf(cursor, "streak_count");
                    int weeklyCompletionRateColumn = CursorIndexes.indexOf(cursor, "weekly_completion_rate");
                    int lastCompletedAtColumn = CursorIndexes.indexOf(cursor, "last_completed_at");
                    int lastMissedAtColumn = CursorIndexes.indexOf(cursor, "last_missed_at");
                    int adaptiveTimingEnabledColumn = CursorIndexes.indexOf(cursor, "adaptive_timing_enabled");
                    int createdAtColumn = CursorIndexes.indexOf(cursor, "created_at");
                    int updatedAtColumn = CursorIndexes.indexOf(cursor, "updated_at");
                    // With zero rows the list comes back empty, never null.
                    ArrayList<RecurringActionEntity> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idColumn);
                        String title = cursor.getString(titleColumn);
                        String category = cursor.getString(categoryColumn);
                        String schedulingType = cursor.getString(schedulingTypeColumn);
                        String specificDate = cursor.isNull(specificDateColumn) ? null : cursor.getString(specificDateColumn);
                        String templateId = cursor.isNull(templateIdColumn) ? null : cursor.getString(templateIdColumn);
                        // Flag columns: any nonzero value means true.
                        boolean isActive = cursor.getInt(isActiveColumn) != 0;
                        List<Integer> daysOfWeek = converters.toIntList(cursor.getString(daysOfWeekColumn));
                        String timeWindowStart = cursor.getString(timeWindowStartColumn);
                        String timeWindowEnd = cursor.getString(timeWindowEndColumn);
                        String completionType = cursor.getString(completionTypeColumn);
                        String promptStyle = cursor.getString(promptStyleColumn);
                        List<Integer> snoozeOptions = converters.toIntList(cursor.getString(snoozeOptionsColumn));
                        boolean escalationEnabled = cursor.getInt(escalationEnabledColumn) != 0;
                        List<EscalationStepJson> escalationSteps = converters.toEscalationSteps(cursor.getString(escalationStepsColumn));
                        List<QuickFormFieldJson> quickFormFields = converters.toQuickFormFields(cursor.getString(quickFormFieldsColumn));
                        List<ChecklistItemJson> checklistItems = converters.toChecklistItems(cursor.getString(checklistItemsColumn));
                        int streakCount = cursor.getInt(streakCountColumn);
                        float weeklyCompletionRate = cursor.getFloat(weeklyCompletionRateColumn);
                        Long lastCompletedAt = cursor.isNull(lastCompletedAtColumn) ? null : Long.valueOf(cursor.getLong(lastCompletedAtColumn));
                        Long lastMissedAt = cursor.isNull(lastMissedAtColumn) ? null : Long.valueOf(cursor.getLong(lastMissedAtColumn));
                        boolean adaptiveTimingEnabled = cursor.getInt(adaptiveTimingEnabledColumn) != 0;
                        long createdAt = cursor.getLong(createdAtColumn);
                        long updatedAt = cursor.getLong(updatedAtColumn);
                        list.add(new RecurringActionEntity(id, title, category, schedulingType, specificDate, templateId, isActive, daysOfWeek, timeWindowStart, timeWindowEnd, completionType, promptStyle, snoozeOptions, escalationEnabled, escalationSteps, quickFormFields, checklistItems, streakCount, weeklyCompletionRate, lastCompletedAt, lastMissedAt, adaptiveTimingEnabled, createdAt, updatedAt));
                    }
                    // The list is complete once moveToNext returns false.
                    return list;
                } finally {
                    // Both the cursor and the query are let go on every exit, so this loader, like
                    // kind 0, runs its query only once.
                    cursor.close();
                    roomQuery.release();
                }
            }
        }
    }
}
