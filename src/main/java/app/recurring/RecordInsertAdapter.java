/*
 * Binds a CompletionRecordEntity into an INSERT OR REPLACE on completion_records. It binds the
 * same ten columns, in the same order, as RecordChangeAdapter.
 */
package app.recurring;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordator.app.core.data.db.entity.CompletionRecordEntity;

/**
 * Room insertion adapter for completion records; the 10 placeholders map one-to-one to the columns
 * listed in createQuery().
 */
public final class RecordInsertAdapter extends EntityInsertionAdapter {
    public RecordInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE deletes any row that clashes on a unique key, such as the same id, and then
        // inserts the new one. Inserting a record twice therefore keeps the later copy.
        return "INSERT OR REPLACE INTO `completion_records` (`id`,`action_id`,`date`,`status`,`prompt_count`,`completed_at`,`snoozed_count`,`completion_duration_seconds`,`used_short_flow`,`payload_json`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CompletionRecordEntity entity = (CompletionRecordEntity) item;
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getActionId());
        statement.bindString(3, entity.getDate());
        statement.bindString(4, entity.getStatus());
        statement.bindLong(5, entity.getPromptCount());
        // completedAt, completionDurationSeconds and payloadJson may be null and go in as SQL
        // NULL. id, actionId, date and status are always bound as strings.
        if (entity.getCompletedAt() == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, entity.getCompletedAt());
        }
        statement.bindLong(7, entity.getSnoozedCount());
        if (entity.getCompletionDurationSeconds() == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, entity.getCompletionDurationSeconds());
        }
        // true is stored as 1 and false as 0.
        statement.bindLong(9, entity.getUsedShortFlow() ? 1L : 0L);
        if (entity.getPayloadJson() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getPayloadJson());
        }
    }
}
