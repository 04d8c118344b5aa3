/*
 * Binds a CompletionRecordEntity into an UPDATE of completion_records keyed by its id. Every
 * column, id included, is rewritten from the entity.
 */
package app.recurring;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordator.app.core.data.db.entity.CompletionRecordEntity;

/**
 * Room update adapter for completion_records: parameters 1 to 10 follow the SET order in
 * createQuery and parameter 11 is the id matched in WHERE.
 */
public final class RecordChangeAdapter extends EntityDeletionOrUpdateAdapter {
    public RecordChangeAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT ends the statement with an error on a constraint failure and undoes its
        // changes. An id with no matching row updates nothing.
        return "UPDATE OR ABORT `completion_records` SET `id` = ?,`action_id` = ?,`date` = ?,`status` = ?,`prompt_count` = ?,`completed_at` = ?,`snoozed_count` = ?,`completion_duration_seconds` = ?,`used_short_flow` = ?,`payload_json` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        CompletionRecordEntity entity = (CompletionRecordEntity) item;
        // Binding the id both here and as parameter 11 writes back the same value it matches on,
        // so the row keeps its id.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getActionId());
        statement.bindString(3, entity.getDate());
        statement.bindString(4, entity.getStatus());
        statement.bindLong(5, entity.getPromptCount());
        // Nullable values go through bindNull, because passing a null boxed Long to bindLong would
        // fail on unboxing.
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
        // SQLite has no boolean type, so usedShortFlow is stored as 1 or 0.
        statement.bindLong(9, entity.getUsedShortFlow() ? 1L : 0L);
        if (entity.getPayloadJson() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getPayloadJson());
        }
        statement.bindString(11, entity.getId());
    }
}
