package app.recurring;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.common.ErrorReporter;
import app.sqlite.Notifier;

import com.tordator.app.core.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Writes count, ratio, timestamp and label into the four parameters of the state statement, in
 * that order.
 */
public final class UpdateMetricsTask implements Callable {
   public UpdateMetricsTask(RecurringActionDaoImpl owner, int count, float ratio, long timestamp, String label) {
      this.owner = owner;
      this.count = count;
      this.ratio = ratio;
      this.timestamp = timestamp;
      this.label = label;
   }

   @Override
   public final Object call() {
      RoomDatabase database = (AppDatabase_Impl)this.owner.database;
      SharedSQLiteStatement stateStatement = (DaoStatement)this.owner.stateStatement;
      // The statement is released in the outer finally even when the write fails.
      Notifier query = stateStatement.a();
      query.bindLong(1, this.count);
      // Unlike the other binds, bindDouble takes the value first and the index second; ratio is
      // widened from float.
      query.bindDouble(this.ratio, 2);
      query.bindLong(3, this.timestamp);
      query.bindString(4, this.label);

      try {
         database.beginTransaction();

         try {
            query.execute();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         stateStatement.c(query);
      }

      return ErrorReporter.INSTANCE;
   }

   public final RecurringActionDaoImpl owner;
   public final int count;
   public final float ratio;
   public final long timestamp;
   public final String label;
}
