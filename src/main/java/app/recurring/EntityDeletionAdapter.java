/*
 * Binds a RecurringActionEntity's string id into a DELETE on recurring_actions that matches at
 * most one row. Room prepares the statement from createQuery and runs it for each entity.
 */
package app.recurring;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordator.app.core.data.db.entity.RecurringActionEntity;

/**
 * Room deletion adapter for recurring actions: deletes the row with the entity's id.
 */
public final class EntityDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public EntityDeletionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `recurring_actions` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // Only the id is read, so no other field of the entity affects which row is deleted.
        statement.bindString(1, ((RecurringActionEntity) item).getId());
    }
}
