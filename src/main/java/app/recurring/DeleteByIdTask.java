/*
 * Binds rowId as the only parameter of an AnalyticsDaoHolder's deleteByIdStatement and runs it
 * inside a Room transaction, returning Unit.INSTANCE. The statement is acquired and bound before
 * the transaction begins, and it is released in the outer finally after the transaction has ended.
 */
package app.recurring;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.analytics.AnalyticsDaoHolder;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordator.app.core.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Deletes the analytics events older than a timestamp (the statement is `timestamp < ?`).
 */
public final class DeleteByIdTask implements Callable {
   public DeleteByIdTask(AnalyticsDaoHolder owner, long rowId) {
      this.owner = owner;
      this.rowId = rowId;
   }

   @Override
   public final Object call() {
      RoomDatabase database = (AppDatabase_Impl)((AnalyticsDaoHolder)this.owner).database;
      SharedSQLiteStatement deleteStatement = (DeleteStatement)((AnalyticsDaoHolder)this.owner).deleteByIdStatement;
      SupportSQLiteStatement query = deleteStatement.acquire();
      // SQLite parameter indexes start at 1, so index 1 is the statement's first placeholder.
      query.bindLong(1, this.rowId);

      try {
         database.beginTransaction();

         try {
            query.executeUpdateDelete();
            // Without this call, endTransaction rolls the delete back, which is what happens when
            // executeUpdateDelete throws.
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         deleteStatement.release(query);
      }

      return Unit.INSTANCE;
   }

   public final AnalyticsDaoHolder owner;
   public final long rowId;
}
