/*
 * Performs one write of a CompletionRecordEntity inside its own Room transaction: kind 0 inserts
 * it through the DAO's insert adapter, and any other kind hands it to the change adapter's handle
 * method. Both paths return Unit.
 */
package app.recurring;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import com.tordator.app.core.data.db.AppDatabase_Impl;
import com.tordator.app.core.data.db.entity.CompletionRecordEntity;

import java.util.concurrent.Callable;

public final class EntityWriteTask implements Callable {

    public final int taskKind;
    public final CompletionRecordDaoImpl database;
    public final CompletionRecordEntity entity;

    public EntityWriteTask(CompletionRecordDaoImpl database,
                           CompletionRecordEntity record, int taskKind) {
        this.taskKind = taskKind;
        this.database = database;
        this.entity = record;
    }

    @Override
    public final Object call() {
        switch (taskKind) {
            case 0: return insertRecord();
            default: return applyChange();
        }
    }

    private Unit insertRecord() {
        CompletionRecordDaoImpl _sch = database;
        RoomDatabase _db = (AppDatabase_Impl) _sch.database;
        _db.beginTransaction();
        try {
            ((RecordInsertAdapter) _sch.insertAdapter).insert(entity);
            // Marked successful only after the write returns; if it throws, endTransaction in
            // finally rolls the transaction back instead of committing.
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs on every path, so the transaction is closed even when the insert fails.
            _db.endTransaction();
        }
    }

    private Unit applyChange() {
        CompletionRecordDaoImpl _sch = database;
        RoomDatabase _db = (AppDatabase_Impl) _sch.database;
        _db.beginTransaction();
        try {
            ((RecordChangeAdapter) _sch.changeAdapter).handle(entity);
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Same pairing as the insert path: the change commits only if handle returned
            // normally.
            _db.endTransaction();
        }
    }
}
