/*
 * Runs the owner's updateTimeWindowStartStatement inside a Room transaction and returns
 * Unit.INSTANCE. The statement is acquired from the shared pool and bound before the transaction
 * starts, and it is released in the outer finally after the transaction ends, whether the update
 * commits or throws.
 */
package app.recurring;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordator.app.core.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Writes key and timestamp through the time window statement, with label bound as the third parameter.
 */
public final class UpdateFieldTask implements Callable {
   public UpdateFieldTask(RecurringActionDaoImpl owner, String key, long timestamp, String label) {
      this.owner = owner;
      this.key = key;
      this.timestamp = timestamp;
      this.label = label;
   }

   @Override
   public final Object call() {
      RoomDatabase database = (AppDatabase_Impl)this.owner.database;
      SharedSQLiteStatement statsStatement = (DeleteStatement)this.owner.updateTimeWindowStartStatement;
      SupportSQLiteStatement query = statsStatement.acquire();
      // The bind order must match the placeholder order in that statement's SQL; key and label are
      // both Strings, so swapping them would still compile.
      query.bindString(1, this.key);
      query.bindLong(2, this.timestamp);
      query.bindString(3, this.label);

      try {
         database.beginTransaction();

         try {
            query.executeUpdateDelete();
            // Reached only when the update returns normally; otherwise endTransaction rolls the
            // write back.
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         statsStatement.release(query);
      }

      return Unit.INSTANCE;
   }

   public final RecurringActionDaoImpl owner;
   public final String key;
   public final long timestamp;
   public final String label;
}
