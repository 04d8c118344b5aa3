/*
 * Runs the owner's updateActiveStatusStatement inside a Room transaction and returns
 * Unit.INSTANCE. The statement is acquired and bound before the transaction begins, and it is
 * released in the outer finally after endTransaction, so it goes back to the pool on both success
 * and failure.
 */
package app.recurring;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordator.app.core.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Runs the active status statement with three bound arguments; the parameter order must match that
 * statement's SQL.
 */
public final class UpdateStatusTask implements Callable {
   public UpdateStatusTask(RecurringActionDaoImpl owner, boolean enabled, long timestamp, String label) {
      this.owner = owner;
      this.enabled = enabled;
      this.timestamp = timestamp;
      this.label = label;
   }

   @Override
   public final Object call() {
      RoomDatabase database = (AppDatabase_Impl)this.owner.database;
      SharedSQLiteStatement statusStatement = (DeleteStatement)this.owner.updateActiveStatusStatement;
      SupportSQLiteStatement query = statusStatement.acquire();
      // enabled is stored as an integer: true binds 1 and false binds 0.
      query.bindLong(1, this.enabled ? 1 : 0);
      query.bindLong(2, this.timestamp);
      // label fills the last placeholder, after the flag and the timestamp.
      query.bindString(3, this.label);

      try {
         database.beginTransaction();

         try {
            query.executeUpdateDelete();
            // Reached only if the update returned normally; an exception leaves the transaction to
            // roll back.
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         statusStatement.release(query);
      }

      return Unit.INSTANCE;
   }

   public final RecurringActionDaoImpl owner;
   public final boolean enabled;
   public final long timestamp;
   public final String label;
}
