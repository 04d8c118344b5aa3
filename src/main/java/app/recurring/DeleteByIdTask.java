package app.recurring;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.analytics.AnalyticsDaoHolder;
import app.common.ErrorReporter;
import app.sqlite.Notifier;

import com.tordator.app.core.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Deletes one analytics event by numeric row id.
 */
public final class DeleteByIdTask implements Callable {
   public DeleteByIdTask(AnalyticsDaoHolder owner, long rowId) {
      this.owner = owner;
      this.rowId = rowId;
   }

   @Override
   public final Object call() {
      RoomDatabase database = (AppDatabase_Impl)((AnalyticsDaoHolder)this.owner).database;
      SharedSQLiteStatement deleteStatement = (DaoStatement)((AnalyticsDaoHolder)this.owner).deleteByIdStatement;
      // The statement is released in the outer finally even if the transaction cannot begin.
      Notifier query = deleteStatement.a();
      query.bindLong(1, this.rowId);

      try {
         database.beginTransaction();

         try {
            query.execute();
            // Without this call, endTransaction rolls the delete back.
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         deleteStatement.c(query);
      }

      return ErrorReporter.INSTANCE;
   }

   public final AnalyticsDaoHolder owner;
   public final long rowId;
}
