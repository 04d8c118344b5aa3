/*
 * Carries out the completion_records reads and writes of CompletionRecordDao on a Room database.
 * One-shot methods bind their arguments into a RoomSQLiteQuery or wrap the entity in a task, then
 * hand it to CoroutinesRoom.execute, which suspends the caller until the work is done. The two
 * observe methods return Flows instead. Adapters and delete statements are built once in the
 * constructor and kept in fields, and every task is given this dao.
 */
package app.recurring;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.tordator.app.core.data.db.AppDatabase_Impl;
import com.tordator.app.core.data.db.dao.CompletionRecordDao;
import com.tordator.app.core.data.db.entity.CompletionRecordEntity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of {@link CompletionRecordDao}; the trailing int of each callable picks the
 * operation.
 */
public final class CompletionRecordDaoImpl implements CompletionRecordDao {
    /**
     * Held as Object and cast to AppDatabase_Impl wherever a call passes it to CoroutinesRoom.
     */
    public final Object database;
    public final Object insertAdapter;
    public final Object changeAdapter;
    public final Object deleteByIdStatement;
    public final Object clearStatement;

    public CompletionRecordDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        // Inserts go through the OR REPLACE adapter and updates through the UPDATE OR ABORT one.
        insertAdapter = new RecordInsertAdapter(database);
        changeAdapter = new RecordChangeAdapter(database);
        // One DeleteStatement class fills both fields; only its second argument tells the two
        // apart.
        deleteByIdStatement = new DeleteStatement(database, 0);
        clearStatement = new DeleteStatement(database, 1);
    }

    @Override
    public Object getByActionAndDate(String actionId, String date, Continuation continuation) {
        // LIMIT 1 keeps at most one row, even when several rows share the action and date.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM completion_records WHERE action_id = ? AND date = ? LIMIT 1", 2);
        query.bindString(1, actionId);
        query.bindString(2, date);
        // The signal lets Room stop the query if the calling coroutine is cancelled.
        CancellationSignal signal = new CancellationSignal();
        CompletionRecordQuery callable = new CompletionRecordQuery(this, query, 1);
        // false runs the read without opening a transaction.
        return CoroutinesRoom.execute((AppDatabase_Impl) database, false, signal, callable, continuation);
    }

    @Override
    public Object getByActionAndDateRange(String actionId, String startDate, String endDate, Continuation continuation) {
        // BETWEEN includes both ends and compares the bound strings as text. Dates must therefore
        // be stored in a form that sorts in calendar order, such as ISO yyyy-MM-dd.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM completion_records WHERE action_id = ? AND date BETWEEN ? AND ? ORDER BY date ASC", 3);
        query.bindString(1, actionId);
        query.bindString(2, startDate);
        query.bindString(3, endDate);
        CancellationSignal signal = new CancellationSignal();
        CompletionRecordQuery callable = new CompletionRecordQuery(this, query, 2);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, false, signal, callable, continuation);
    }

    @Override
    public Object getRecentByAction(String actionId, int limit, Continuation continuation) {
        // SQLite treats a negative LIMIT as no limit, so a negative value returns every record of
        // the action.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM completion_records WHERE action_id = ? ORDER BY date DESC LIMIT ?", 2);
        query.bindString(1, actionId);
        query.bindLong(2, limit);
        CancellationSignal signal = new CancellationSignal();
        CompletionRecordQuery callable = new CompletionRecordQuery(this, query, 3);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, false, signal, callable, continuation);
    }

    /**
     * Flows watch the completion_records table and re-run the query when it changes.
     */
    @Override
    public Flow observeByDateRange(String startDate, String endDate) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM completion_records WHERE date BETWEEN ? AND ? ORDER BY date ASC", 2);
        query.bindString(1, startDate);
        query.bindString(2, endDate);
        String[] tables = {"completion_records"};
        CompletionRecordQuery callable = new CompletionRecordQuery(this, query, 4);
        return CoroutinesRoom.createFlow((AppDatabase_Impl) database, false, tables, callable);
    }

    @Override
    public Flow observeByAction(String actionId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM completion_records WHERE action_id = ? ORDER BY date DESC", 1);
        query.bindString(1, actionId);
        String[] tables = {"completion_records"};
        CompletionRecordQuery callable = new CompletionRecordQuery(this, query, 0);
        return CoroutinesRoom.createFlow((AppDatabase_Impl) database, false, tables, callable);
    }

    @Override
    public Object insert(CompletionRecordEntity entity, Continuation continuation) {
        EntityWriteTask callable = new EntityWriteTask(this, entity, 0);
        // true wraps the write in a transaction.
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }

    @Override
    public Object update(CompletionRecordEntity entity, Continuation continuation) {
        EntityWriteTask callable = new EntityWriteTask(this, entity, 1);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }

    @Override
    public Object deleteByAction(String actionId, Continuation continuation) {
        MultiOperationDbTask callable = new MultiOperationDbTask(this, 0, actionId);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        DbWriteTask callable = new DbWriteTask(0, this);
        return CoroutinesRoom.execute((AppDatabase_Impl) database, true, callable, continuation);
    }
}
