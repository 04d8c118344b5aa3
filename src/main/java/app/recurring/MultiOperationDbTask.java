/*
 * Performs one of four Room operations chosen by kind and returns either Unit.INSTANCE or a list
 * of events. Kind 0 deletes through a CompletionRecordDaoImpl's deleteByIdStatement using a String
 * argument, kind 1 inserts a LocalAnalyticsEventEntity through an AnalyticsDaoHolder, kind 2 runs
 * a RoomSQLiteQuery on the analytics database and turns each row into a LocalAnalyticsEventEntity,
 * and any other kind deletes through a RecurringActionDaoImpl's deleteByIdStatement using a String
 * argument. The three writes run inside a transaction that is rolled back if the statement or the
 * insert throws. The query runs without a transaction.
 */
package app.recurring;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.analytics.AnalyticsDaoHolder;
import kotlin.Unit;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordator.app.core.data.db.AppDatabase_Impl;
import com.tordator.app.core.data.db.entity.LocalAnalyticsEventEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one of four database operations chosen by kind, so one class can stand in for several DAO
 * callbacks; owner and argument are cast per kind and must match it.
 */
public final class MultiOperationDbTask implements Callable {
   /**
    * The casts for owner and argument happen only in call(), so a wrong pairing throws
    * ClassCastException there and not here.
    */
   public MultiOperationDbTask(Object owner, int kind, Object argument) {
      this.kind = kind;
      this.owner = owner;
      this.argument = argument;
   }

   // kind selects the operation; owner is the DAO it runs on and argument its input
   @Override
   public final Object call() {
      switch (this.kind) {
         case 0:
            // Kind 0 deletes the rows of one action id through the holder's shared delete statement.
            RoomDatabase holderDatabase = (AppDatabase_Impl)((CompletionRecordDaoImpl)this.owner).database;
            SharedSQLiteStatement holderDeleteStatement = (DeleteStatement)((CompletionRecordDaoImpl)this.owner).deleteByIdStatement;
            SupportSQLiteStatement holderQuery = holderDeleteStatement.acquire();
            // The String argument fills the first placeholder of the delete statement, and it is
            // bound before the transaction opens.
            holderQuery.bindString(1, (String)this.argument);

            try {
               holderDatabase.beginTransaction();

               try {
                  holderQuery.executeUpdateDelete();
                  holderDatabase.setTransactionSuccessful();
               } finally {
                  holderDatabase.endTransaction();
               }
            } finally {
               holderDeleteStatement.release(holderQuery);
            }

            // Write kinds return Unit.INSTANCE as a placeholder result, not data.
            return Unit.INSTANCE;
         case 1:
            RoomDatabase analyticsDatabase = (AppDatabase_Impl)((AnalyticsDaoHolder)this.owner).database;
            analyticsDatabase.beginTransaction();

            try {
               ((AnalyticsEventInsertionAdapter)((AnalyticsDaoHolder)this.owner).analyticsEventDao).insert((LocalAnalyticsEventEntity)this.argument);
               // The insert goes through the holder's analyticsEventDao field, cast to
               // AnalyticsEventInsertionAdapter, and it commits only if insert returns normally.
               analyticsDatabase.setTransactionSuccessful();
            } finally {
               analyticsDatabase.endTransaction();
            }

            return Unit.INSTANCE;
         case 2:
            // Passing false as maybeCopy and a null cancellation signal means the cursor reads
            // straight from the database and this query cannot be cancelled.
            Cursor eventsCursor = DBUtil.query((AppDatabase_Impl)((AnalyticsDaoHolder)this.owner).database, (RoomSQLiteQuery)this.argument, false, null);

            ArrayList events;
            try {
               // The indexes are resolved once, before the loop, so a result that lacks any of the
               // five columns fails before any row is read.
               int idIndex = CursorColumns.columnIndex(eventsCursor, "id");
               int eventTypeIndex = CursorColumns.columnIndex(eventsCursor, "event_type");
               int actionIdIndex = CursorColumns.columnIndex(eventsCursor, "action_id");
               int timestampIndex = CursorColumns.columnIndex(eventsCursor, "timestamp");
               int metadataIndex = CursorColumns.columnIndex(eventsCursor, "metadata_json");
               // The list is sized to the row count, so an empty result returns an empty list and
               // not null.
               events = new ArrayList(eventsCursor.getCount());

               while(eventsCursor.moveToNext()) {
                  long id = eventsCursor.getLong(idIndex);
                  String eventType = eventsCursor.getString(eventTypeIndex);
                  String actionId;
                  // action_id and metadata_json are nullable and are checked with isNull so that a
                  // NULL maps to Java null; id, event_type and timestamp are read without a check.
                  if (eventsCursor.isNull(actionIdIndex)) {
                     actionId = null;
                  } else {
                     actionId = eventsCursor.getString(actionIdIndex);
                  }

                  long timestamp = eventsCursor.getLong(timestampIndex);
                  String metadataJson;
                  if (eventsCursor.isNull(metadataIndex)) {
                     metadataJson = null;
                  } else {
                     metadataJson = eventsCursor.getString(metadataIndex);
                  }

                  // Rows are added in cursor order; for example, a result with three rows gives a
                  // three-element list in the order the query returned them.
                  events.add(new LocalAnalyticsEventEntity(id, eventType, actionId, timestamp, metadataJson));
               }
            } finally {
               // The cursor is closed and the query released even if mapping throws; release gives
               // the RoomSQLiteQuery back to Room's pool, so the caller must not reuse that
               // argument after call().
               eventsCursor.close();
               ((RoomSQLiteQuery)this.argument).release();
            }

            return events;
         default:
            RoomDatabase actionDatabase;
            // Any kind other than 0, 1 or 2 expects a RecurringActionDaoImpl owner and a String
            // id.
            actionDatabase = (AppDatabase_Impl)((RecurringActionDaoImpl)this.owner).database;
            SharedSQLiteStatement actionDeleteStatement = (DeleteStatement)((RecurringActionDaoImpl)this.owner).deleteByIdStatement;
            SupportSQLiteStatement actionQuery = actionDeleteStatement.acquire();
            actionQuery.bindString(1, (String)this.argument);

            try {
               actionDatabase.beginTransaction();

               try {
                  actionQuery.executeUpdateDelete();
                  actionDatabase.setTransactionSuccessful();
               } finally {
                  actionDatabase.endTransaction();
               }
            } finally {
               // The statement is released after endTransaction, on both success and failure.
               actionDeleteStatement.release(actionQuery);
            }

            return Unit.INSTANCE;
      }
   }

   public final int kind;
   public final Object owner;
   public final Object argument;

   /**
    * Column lookup by name; a missing column throws, as Room's CursorUtil.getColumnIndexOrThrow.
    */
   static final class CursorColumns {
      static int columnIndex(Cursor cursor, String name) {
         return CursorUtil.getColumnIndexOrThrow(cursor, name);
      }
   }
}
