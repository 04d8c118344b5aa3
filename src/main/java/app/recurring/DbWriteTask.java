/*
 * Runs one argument-free write inside a Room transaction and returns Unit.INSTANCE, with kind
 * choosing the DAO: 0 uses a CompletionRecordDaoImpl's clearStatement, 1 uses an
 * AnalyticsDaoHolder's clearStatement, and any other value uses a RecurringActionDaoImpl's
 * deleteAllStatement. Every branch runs the same steps in the same order: acquire the shared
 * statement, begin the transaction, execute, mark it successful, end the transaction, then release
 * the statement. owner must have the type its kind casts to, or call() throws ClassCastException
 * before any statement is acquired.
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
 * Runs one of three argument-free operations chosen by kind; owner is cast to a different type for
 * each kind.
 */
public final class DbWriteTask implements Callable {
   /**
    * kind and owner are stored without any check, so a mismatched pair fails only when call()
    * runs.
    */
   public DbWriteTask(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object call() {
      // Only 0 and 1 are matched; every other kind, negative values included, runs the default
      // branch.
      switch (this.kind) {
         case 0:
            RoomDatabase holderDatabase = (AppDatabase_Impl)((CompletionRecordDaoImpl)this.owner).database;
            SharedSQLiteStatement holderClearStatement = (DeleteStatement)((CompletionRecordDaoImpl)this.owner).clearStatement;
            // The acquired statement is handed back in the outer finally, so it is released even
            // when beginTransaction or the update throws.
            SupportSQLiteStatement holderQuery = holderClearStatement.acquire();

            try {
               holderDatabase.beginTransaction();

               try {
                  holderQuery.executeUpdateDelete();
                  // This line is reached only if the update returned normally; if the update
                  // threw, endTransaction runs without it and the delete is rolled back.
                  holderDatabase.setTransactionSuccessful();
               } finally {
                  holderDatabase.endTransaction();
               }
            } finally {
               // Release comes after endTransaction, so the statement is not returned while the
               // transaction is still open.
               holderClearStatement.release(holderQuery);
            }

            return Unit.INSTANCE;
         case 1:
            RoomDatabase analyticsDatabase = (AppDatabase_Impl)((AnalyticsDaoHolder)this.owner).database;
            SharedSQLiteStatement analyticsClearStatement = (DeleteStatement)((AnalyticsDaoHolder)this.owner).clearStatement;
            SupportSQLiteStatement analyticsQuery = analyticsClearStatement.acquire();

            try {
               analyticsDatabase.beginTransaction();

               try {
                  analyticsQuery.executeUpdateDelete();
                  analyticsDatabase.setTransactionSuccessful();
               } finally {
                  analyticsDatabase.endTransaction();
               }
            } finally {
               analyticsClearStatement.release(analyticsQuery);
            }

            return Unit.INSTANCE;
         default:
            RoomDatabase actionDatabase = (AppDatabase_Impl)((RecurringActionDaoImpl)this.owner).database;
            // Kind 2 runs the recurring action DAO's delete-all statement, which takes no
            // arguments.
            SharedSQLiteStatement timeWindowStatement = (DeleteStatement)((RecurringActionDaoImpl)this.owner).deleteAllStatement;
            SupportSQLiteStatement actionQuery = timeWindowStatement.acquire();

            try {
               actionDatabase.beginTransaction();

               try {
                  actionQuery.executeUpdateDelete();
                  actionDatabase.setTransactionSuccessful();
               } finally {
                  actionDatabase.endTransaction();
               }
            } finally {
               timeWindowStatement.release(actionQuery);
            }

            return Unit.INSTANCE;
      }
   }

   public final int kind;
   public final Object owner;
}
