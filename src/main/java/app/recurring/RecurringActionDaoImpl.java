/*
 * Room data access for the recurring_actions table: each method builds a callable and runs it
 * through CoroutinesRoom. Writes run inside a transaction with the caller's continuation. One-shot
 * reads run outside a transaction with a CancellationSignal. The observe methods return Flows tied
 * to the recurring_actions table. The constructor creates the JSON converter, entity adapters and
 * prepared statements, and each callable receives this DAO instance.
 */
package app.recurring;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.tordator.app.core.data.db.AppDatabase_Impl;
import com.tordator.app.core.data.db.dao.RecurringActionDao;
import com.tordator.app.core.data.db.entity.RecurringActionEntity;
import app.db.migrations.JsonConverters;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of {@link RecurringActionDao}.
 */
public final class RecurringActionDaoImpl implements RecurringActionDao {
    public final Object converter;
    public final Object database;
    /**
     * The insertion, deletion and update adapters are built once per DAO and shared across every
     * call.
     */
    public final Object insertionAdapter;
    public final Object deletionAdapter;
    public final Object updateAdapter;
    public final Object deleteByIdStatement;
    public final Object deleteAllStatement;
    public final Object updateActiveStatusStatement;
    public final Object updateLastCompletedStatement;
    public final Object updateLastMissedStatement;
    public final Object updateStatsStatement;
    public final Object updateTimeWindowStartStatement;

    /**
     * All adapters and statements bind to the same database instance that the query methods run
     * against.
     */
    public RecurringActionDaoImpl(AppDatabase_Impl database) {
        converter = new JsonConverters();
        this.database = database;
        insertionAdapter = new RecurringActionInsertionAdapter(this, database);
        deletionAdapter = new EntityDeletionAdapter(database, 1);
        updateAdapter = new RecurringActionUpdater(this, database);
        // The integer passed to DeleteStatement selects which statement it prepares; keep
        // each number paired with its field.
        deleteByIdStatement = new DeleteStatement(database, 5);
        deleteAllStatement = new DeleteStatement(database, 4);
        updateActiveStatusStatement = new DeleteStatement(database, 6);
        updateLastCompletedStatement = new DeleteStatement(database, 8);
        updateLastMissedStatement = new DeleteStatement(database, 9);
        updateStatsStatement = new DeleteStatement(database, 7);
        updateTimeWindowStartStatement = new DeleteStatement(database, 10);
    }

    /**
     * Write calls run through CoroutinesRoom.execute with the database and continuation; the trailing
     * int of each callable picks the operation.
     */
    @Override
    public Object delete(RecurringActionEntity entity, Continuation continuation) {
        // Entity writes share InsertEntityTask: selector 1 here, 0 in insert and 2 in update.
        // Changing one number breaks that pairing.
        InsertEntityTask callable = new InsertEntityTask(this, entity, 1);
        // true asks Room to run the callable inside a transaction; the reads below pass false.
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        DbWriteTask callable = new DbWriteTask(2, this);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }

    @Override
    public Object deleteById(String id, Continuation continuation) {
        // MultiOperationDbTask carries the id; selector 3 tells this use apart from other uses of
        // the class.
        MultiOperationDbTask callable = new MultiOperationDbTask(this, 3, id);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }

    @Override
    public Object getAllActive(Continuation continuation) {
        // The second argument to acquire is the number of ? placeholders, 0 here; the id queries
        // pass 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recurring_actions WHERE is_active = 1", 0);
        // A fresh CancellationSignal lets Room stop the query if the calling coroutine is
        // cancelled.
        CancellationSignal signal = new CancellationSignal();
        // Loader selectors are 0 for getById, 1 for observeById, 2 for observeAll, 3 for
        // observeActive and 4 for getAllActive; each query keeps its own number.
        RecurringActionLoader callable = new RecurringActionLoader(this, query, 4);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, false, signal, callable, continuation);
    }

    @Override
    public Object getById(String id, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recurring_actions WHERE id = ?", 1);
        // Binding indices are 1-based, so index 1 fills the single ? with the id.
        query.bindString(1, id);
        CancellationSignal signal = new CancellationSignal();
        RecurringActionLoader callable = new RecurringActionLoader(this, query, 0);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, false, signal, callable, continuation);
    }

    @Override
    public Object insert(RecurringActionEntity entity, Continuation continuation) {
        InsertEntityTask callable = new InsertEntityTask(this, entity, 0);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }

    @Override
    public Flow observeActive() {
        // created_at ASC returns the oldest active actions first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recurring_actions WHERE is_active = 1 ORDER BY created_at ASC", 0);
        String[] tables = {"recurring_actions"};
        RecurringActionLoader callable = new RecurringActionLoader(this, query, 3);
        // The tables array names the table whose changes make Room re-run the query and emit a
        // fresh result.
        return CoroutinesRoom.createFlow((AppDatabase_Impl) database, false, tables, callable);
    }

    @Override
    public Flow observeAll() {
        // is_active DESC puts larger values, and so active rows, first, then orders each group
        // oldest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recurring_actions ORDER BY is_active DESC, created_at ASC", 0);
        String[] tables = {"recurring_actions"};
        RecurringActionLoader callable = new RecurringActionLoader(this, query, 2);
        return CoroutinesRoom.createFlow((AppDatabase_Impl) database, false, tables, callable);
    }

    @Override
    public Flow observeById(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recurring_actions WHERE id = ?", 1);
        // Each call acquires and binds its own query, so concurrent observers of different ids do
        // not share bindings.
        query.bindString(1, id);
        String[] tables = {"recurring_actions"};
        RecurringActionLoader callable = new RecurringActionLoader(this, query, 1);
        return CoroutinesRoom.createFlow((AppDatabase_Impl) database, false, tables, callable);
    }

    @Override
    public Object update(RecurringActionEntity entity, Continuation continuation) {
        InsertEntityTask callable = new InsertEntityTask(this, entity, 2);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }

    @Override
    public Object updateActiveStatus(String id, boolean active, long timestamp, Continuation continuation) {
        UpdateStatusTask callable = new UpdateStatusTask(this, active, timestamp, id);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }

    @Override
    public Object updateLastCompleted(String id, long first, long second, Continuation continuation) {
        // updateLastCompleted and updateLastMissed share UpdateTimingTask and are told apart by
        // the trailing 0 or 1.
        UpdateTimingTask callable = new UpdateTimingTask(this, first, second, id, 0);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }

    @Override
    public Object updateLastMissed(String id, long first, long second, Continuation continuation) {
        UpdateTimingTask callable = new UpdateTimingTask(this, first, second, id, 1);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }

    @Override
    public Object updateStats(String id, int completionsSinceMiss, float healthScore, long updatedAt,
            Continuation continuation) {
        // The id is passed last to the task, after the values it sets; updateTimeWindowStart
        // follows the same order.
        UpdateMetricsTask callable = new UpdateMetricsTask(this, completionsSinceMiss, healthScore, updatedAt, id);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }

    @Override
    public Object updateTimeWindowStart(String id, String timeWindowStart, long updatedAt,
            Continuation continuation) {
        UpdateFieldTask callable = new UpdateFieldTask(this, timeWindowStart, updatedAt, id);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }
}
