/*
 * Maps a LocalAnalyticsEventEntity onto the five placeholders of an INSERT into
 * local_analytics_events. Room prepares the statement from createQuery and calls bind for each
 * entity it inserts.
 */
package app.recurring;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordator.app.core.data.db.entity.LocalAnalyticsEventEntity;

/**
 * Room insertion adapter for local_analytics_events; an id of 0 becomes NULL, so SQLite assigns the
 * next row id.
 */
public final class AnalyticsEventInsertionAdapter extends EntityInsertionAdapter {
    public AnalyticsEventInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a clash on a unique key fail the insert instead of replacing the existing
        // row.
        return "INSERT OR ABORT INTO `local_analytics_events` (`id`,`event_type`,`action_id`,`timestamp`,`metadata_json`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        LocalAnalyticsEventEntity entity = (LocalAnalyticsEventEntity) item;
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getEventType());
        // actionId and metadataJson may be null and are bound as SQL NULL. eventType is always
        // bound as a string.
        if (entity.getActionId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getActionId());
        }
        statement.bindLong(4, entity.getTimestamp());
        if (entity.getMetadataJson() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getMetadataJson());
        }
    }
}
