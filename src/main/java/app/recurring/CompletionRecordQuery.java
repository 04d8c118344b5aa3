/*
 * Runs one Room read chosen by queryKind and returns a list of CompletionRecordEntity, the first
 * matching entity or null, or an int count. Every read opens a cursor through DBUtil.query, looks
 * up the needed column indexes before touching rows, and closes the cursor in a finally block.
 * Whether the bound statement is released after the read depends on the kind: kinds 0 and 4 keep
 * it and release it in finalize instead, while every other kind releases it right after its single
 * read.
 */
package app.recurring;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.tordator.app.core.data.db.AppDatabase_Impl;
import com.tordator.app.core.data.db.entity.CompletionRecordEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CompletionRecordQuery implements Callable {

    /**
     * Selects both the read and the release rule; values outside 0 to 6 fall to the single-record
     * read.
     */
    public final int queryKind;
    public final CompletionRecordDaoImpl database;
    public final RoomSQLiteQuery query;

    /**
     * Column lookup by name; a missing column throws, as Room's CursorUtil.getColumnIndexOrThrow.
     */
    static final class CursorColumns {
        static int indexOrThrow(Cursor cursor, String name) {
            return CursorUtil.getColumnIndexOrThrow(cursor, name);
        }
    }

    public CompletionRecordQuery(CompletionRecordDaoImpl database,
                                 RoomSQLiteQuery query, int queryKind) {
        this.queryKind = queryKind;
        this.database = database;
        this.query = query;
    }

    // Queries 0 and 4 keep their statement until this task is finalized.
    @Override
    public void finalize() throws Throwable {
        // Kinds other than 0 and 4 already released their statement after reading, so only the
        // inherited finalize runs for them; for 0 and 4 the statement is released here and
        // super.finalize is not called.
        if (queryKind != 0 && queryKind != 4) { super.finalize(); return; }
        query.release();
    }

    @Override
    public final Object call() {
        // Kinds 0 and 4 read a list and keep the statement, 2 and 3 read a list and release it, 5
        // and 6 count rows, and 1 or any other value reads one record.
        switch (queryKind) {
            case 0: return readRecords(false);
            case 1: return readFirstRecord();
            case 2: return readRecords(true);
            case 3: return readRecords(true);
            case 4: return readRecords(false);
            case 5: return readCount();
            case 6: return readCount();
            default: return readFirstRecord();
        }
    }

    private ArrayList<CompletionRecordEntity> readRecords(boolean releaseAfter) {
        AppDatabase_Impl _db = (AppDatabase_Impl) database.database;
        RoomSQLiteQuery _st = query;
        // The false and null arguments ask Room for no cursor copy and no cancellation signal.
        Cursor _c = DBUtil.query(_db, _st, false, null);
        try {
            // Each lookup throws if the result set lacks that column name, so a query that does
            // not select all ten columns fails before any row is read, and the finally block still
            // closes the cursor.
            int _idIdx = CursorColumns.indexOrThrow(_c, "id");
            int _actIdx = CursorColumns.indexOrThrow(_c, "action_id");
            int _dateIdx = CursorColumns.indexOrThrow(_c, "date");
            int _statIdx = CursorColumns.indexOrThrow(_c, "status");
            int _promptIdx = CursorColumns.indexOrThrow(_c, "prompt_count");
            int _compIdx = CursorColumns.indexOrThrow(_c, "completed_at");
            int _snooIdx = CursorColumns.indexOrThrow(_c, "snoozed_count");
            int _durIdx = CursorColumns.indexOrThrow(_c, "completion_duration_seconds");
            int _shortIdx = CursorColumns.indexOrThrow(_c, "used_short_flow");
            int _payIdx = CursorColumns.indexOrThrow(_c, "payload_json");
            // Presized to the cursor's row count, since every row becomes exactly one entity.
            ArrayList<CompletionRecordEntity> _res =
                    new ArrayList<CompletionRecordEntity>(_c.getCount());
            while (_c.moveToNext()) {
                String _idStr;
                _idStr = _c.getString(_idIdx);
                String _actStr;
                _actStr = _c.getString(_actIdx);
                String _dataStr;
                _dataStr = _c.getString(_dateIdx);
                String _statStr;
                _statStr = _c.getString(_statIdx);
                int _promptInt;
                _promptInt = _c.getInt(_promptIdx);
                Long _compObj;
                // completed_at, completion_duration_seconds and payload_json are the nullable
                // columns, so an SQL NULL there becomes a Java null instead of a read value; the
                // other columns are read directly.
                if (_c.isNull(_compIdx)) {
                    _compObj = null;
                } else {
                    _compObj = _c.getLong(_compIdx);
                }
                int _snooInt = _c.getInt(_snooIdx);
                Integer _durObj;
                if (_c.isNull(_durIdx)) {
                    _durObj = null;
                } else {
                    _durObj = _c.getInt(_durIdx);
                }
                // The flag is stored as an integer: 0 gives false, and any other value, such as 1,
                // gives true.
                boolean _shortBool = _c.getInt(_shortIdx) != 0;
                String _payStr;
                if (_c.isNull(_payIdx)) {
                    _payStr = null;
                } else {
                    _payStr = _c.getString(_payIdx);
                }
                CompletionRecordEntity _item =
                        new CompletionRecordEntity(_idStr, _actStr, _dataStr, _statStr,
                                _promptInt, _compObj, _snooInt, _durObj, _shortBool, _payStr);
                _res.add(_item);
            }
            return _res;
        } finally {
            // The cursor is closed first, on success or after an exception mid-read; the statement
            // is released here only for kinds 2 and 3.
            _c.close();
            if (releaseAfter) {
                _st.release();
            }
        }
    }

    private CompletionRecordEntity readFirstRecord() {
        AppDatabase_Impl _db = (AppDatabase_Impl) database.database;
        RoomSQLiteQuery _st = query;
        CompletionRecordEntity _result;
        Cursor _c = DBUtil.query(_db, _st, false, null);
        try {
            int _idIdx = CursorColumns.indexOrThrow(_c, "id");
            int _actIdx = CursorColumns.indexOrThrow(_c, "action_id");
            int _dateIdx = CursorColumns.indexOrThrow(_c, "date");
            int _statIdx = CursorColumns.indexOrThrow(_c, "status");
            int _promptIdx = CursorColumns.indexOrThrow(_c, "prompt_count");
            int _compIdx = CursorColumns.indexOrThrow(_c, "completed_at");
            int _snooIdx = CursorColumns.indexOrThrow(_c, "snoozed_count");
            int _durIdx = CursorColumns.indexOrThrow(_c, "completion_duration_seconds");
            int _shortIdx = CursorColumns.indexOrThrow(_c, "used_short_flow");
            int _payIdx = CursorColumns.indexOrThrow(_c, "payload_json");
            // Only the first row is mapped; further rows are ignored, and an empty result gives
            // null.
            if (_c.moveToFirst()) {
                String _idStr;
                _idStr = _c.getString(_idIdx);
                String _actStr;
                _actStr = _c.getString(_actIdx);
                String _dataStr;
                _dataStr = _c.getString(_dateIdx);
                String _statStr;
                _statStr = _c.getString(_statIdx);
                int _promptInt;
                _promptInt = _c.getInt(_promptIdx);
                Long _compObj;
                if (_c.isNull(_compIdx)) {
                    _compObj = null;
                } else {
                    _compObj = _c.getLong(_compIdx);
                }
                int _snooInt = _c.getInt(_snooIdx);
                Integer _durObj;
                if (_c.isNull(_durIdx)) {
                    _durObj = null;
                } else {
                    _durObj = _c.getInt(_durIdx);
                }
                boolean _shortBool = _c.getInt(_shortIdx) != 0;
                String _payStr;
                if (_c.isNull(_payIdx)) {
                    _payStr = null;
                } else {
                    _payStr = _c.getString(_payIdx);
                }
                _result = new CompletionRecordEntity(_idStr, _actStr, _dataStr, _statStr,
                        _promptInt, _compObj, _snooInt, _durObj, _shortBool, _payStr);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _c.close();
            // Released after every single-record read, so the statement serves only that one call.
            _st.release();
        }
    }

    /**
     * Reads column 0 of the first row as the count, without any column name lookup.
     */
    private int readCount() {
        AppDatabase_Impl _db = (AppDatabase_Impl) database.database;
        RoomSQLiteQuery _st = query;
        Cursor _c = DBUtil.query(_db, _st, false, null);
        try {
            int _result;
            if (_c.moveToFirst()) {
                _result = _c.getInt(0);
            } else {
                // An empty result set counts as 0.
                _result = 0;
            }
            return _result;
        } finally {
            _c.close();
            _st.release();
        }
    }
}
