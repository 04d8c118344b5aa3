/*
 * Records one of two timing updates on a RecurringActionDaoImpl inside a Room transaction and
 * returns Unit.INSTANCE. Both branches bind startTime, endTime and label to parameters 1, 2 and 3,
 * and they differ only in the statement they run. Each branch acquires its statement before the
 * transaction begins and releases it in an outer finally after the transaction ends, so the
 * statement returns to the pool whether the update commits or throws.
 */
package app.recurring;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordator.app.core.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Binds startTime, endTime and label, then runs a statement chosen by kind: kind 0 uses
 * updateLastCompletedStatement, any other kind uses updateLastMissedStatement.
 */
public final class UpdateTimingTask implements Callable {
   /**
    * kind is the last constructor argument but decides the statement: only 0 selects the
    * last-completed update, and any other value, such as 1 or -1, selects the last-missed one.
    */
   public UpdateTimingTask(RecurringActionDaoImpl owner, long startTime, long endTime, String label, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.startTime = startTime;
      this.endTime = endTime;
      this.label = label;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 0:
            RoomDatabase timingDatabase = (AppDatabase_Impl)this.owner.database;
            SharedSQLiteStatement timingStatement = (DeleteStatement)this.owner.updateLastCompletedStatement;
            SupportSQLiteStatement timingQuery = timingStatement.acquire();
            // Both longs are bound before label, in the order of the statement's placeholders.
            timingQuery.bindLong(1, this.startTime);
            timingQuery.bindLong(2, this.endTime);
            timingQuery.bindString(3, this.label);

            try {
               timingDatabase.beginTransaction();

               try {
                  timingQuery.executeUpdateDelete();
                  // Without this call, endTransaction rolls the update back, which is what happens
                  // when executeUpdateDelete throws.
                  timingDatabase.setTransactionSuccessful();
               } finally {
                  timingDatabase.endTransaction();
               }
            } finally {
               timingStatement.release(timingQuery);
            }

            return Unit.INSTANCE;
         default:
            RoomDatabase completedDatabase = (AppDatabase_Impl)this.owner.database;
            // The default branch stores the same two longs through updateLastMissedStatement.
            SharedSQLiteStatement completedStatement = (DeleteStatement)this.owner.updateLastMissedStatement;
            SupportSQLiteStatement completedQuery = completedStatement.acquire();
            // For example, kind 1 with startTime 100, endTime 200 and label "a" runs
            // updateLastMissedStatement with the parameters 100, 200 and "a".
            completedQuery.bindLong(1, this.startTime);
            completedQuery.bindLong(2, this.endTime);
            completedQuery.bindString(3, this.label);

            try {
               completedDatabase.beginTransaction();

               try {
                  completedQuery.executeUpdateDelete();
                  completedDatabase.setTransactionSuccessful();
               } finally {
                  completedDatabase.endTransaction();
               }
            } finally {
               // The statement is released after endTransaction in this branch as well.
               completedStatement.release(completedQuery);
            }

            return Unit.INSTANCE;
      }
   }

   public final int kind;
   public final RecurringActionDaoImpl owner;
   public final long startTime;
   public final long endTime;
   public final String label;
}
