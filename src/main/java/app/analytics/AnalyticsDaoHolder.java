package app.analytics;

import androidx.room.CoroutinesRoom;

import app.recurring.AnalyticsEventInsertionAdapter;
import app.recurring.DeleteStatement;
import app.recurring.MultiOperationDbTask;

import com.tordator.app.core.data.db.AppDatabase_Impl;
import com.tordator.app.core.data.db.dao.LocalAnalyticsEventDao;
import com.tordator.app.core.data.db.entity.LocalAnalyticsEventEntity;

import kotlin.coroutines.Continuation;

/**
 * Room implementation of {@link LocalAnalyticsEventDao}.
 */
public final class AnalyticsDaoHolder implements LocalAnalyticsEventDao {
    public final Object database;
    public final Object analyticsEventDao;
    public final Object deleteByIdStatement;
    public final Object clearStatement;

    public AnalyticsDaoHolder(AppDatabase_Impl database) {
        this.database = database;
        analyticsEventDao = new AnalyticsEventInsertionAdapter(database);
        deleteByIdStatement = new DeleteStatement(database, 2);
        clearStatement = new DeleteStatement(database, 3);
    }

    @Override
    public Object insert(LocalAnalyticsEventEntity event, Continuation continuation) {
        MultiOperationDbTask callable = new MultiOperationDbTask(this, 1, event);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }
}
