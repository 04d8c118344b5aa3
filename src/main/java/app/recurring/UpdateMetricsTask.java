/*
 * Runs the owner's updateStatsStatement inside a Room transaction and returns Unit.INSTANCE. The
 * statement is acquired and all four values are bound before the transaction begins. The statement
 * is released in the outer finally after endTransaction, so it goes back to the pool even if the
 * update throws.
 */
package app.recurring;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordator.app.core.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Writes count, ratio, timestamp and label into the four parameters of the stats statement, in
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
      SharedSQLiteStatement stateStatement = (DeleteStatement)this.owner.updateStatsStatement;
      SupportSQLiteStatement query = stateStatement.acquire();
      // count is an int widened to long for bindLong, so every int value fits.
      query.bindLong(1, this.count);
      // ratio is widened from float.
      query.bindDouble(2, this.ratio);
      query.bindLong(3, this.timestamp);
      query.bindString(4, this.label);

      try {
         database.beginTransaction();

         try {
            query.executeUpdateDelete();
            // Without this call, endTransaction rolls the update back.
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         stateStatement.release(query);
      }

      return Unit.INSTANCE;
   }

   public final RecurringActionDaoImpl owner;
   public final int count;
   public final float ratio;
   public final long timestamp;
   public final String label;
}
