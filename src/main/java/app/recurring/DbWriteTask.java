package app.recurring;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.analytics.AnalyticsDaoHolder;
import app.bridge.ReplyProxyHolder;
import app.common.ErrorReporter;
import app.sqlite.Notifier;

import com.tordator.app.core.data.db.AppDatabase_Impl;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * Runs one of four argument-free operations chosen by kind; owner is cast to a different type for
 * each kind.
 */
public final class DbWriteTask implements Callable {
   public DbWriteTask(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         // Kinds 0 to 2 execute a prepared statement with no bound arguments inside a transaction,
         // releasing it in the outer finally whether or not it succeeds.
         case 0:
            RoomDatabase holderDatabase = (AppDatabase_Impl)((DatabaseHolder)this.owner).database;
            // Kind 0 uses the holder's clear statement.
            SharedSQLiteStatement holderClearStatement = (DaoStatement)((DatabaseHolder)this.owner).clearStatement;
            Notifier holderQuery = holderClearStatement.a();

            try {
               holderDatabase.beginTransaction();

               try {
                  holderQuery.execute();
                  holderDatabase.setTransactionSuccessful();
               } finally {
                  holderDatabase.endTransaction();
               }
            } finally {
               holderClearStatement.c(holderQuery);
            }

            return ErrorReporter.INSTANCE;
         case 1:
            RoomDatabase analyticsDatabase = (AppDatabase_Impl)((AnalyticsDaoHolder)this.owner).database;
            // Kind 1 uses the analytics clear statement.
            SharedSQLiteStatement analyticsClearStatement = (DaoStatement)((AnalyticsDaoHolder)this.owner).clearStatement;
            Notifier analyticsQuery = analyticsClearStatement.a();

            try {
               analyticsDatabase.beginTransaction();

               try {
                  analyticsQuery.execute();
                  analyticsDatabase.setTransactionSuccessful();
               } finally {
                  analyticsDatabase.endTransaction();
               }
            } finally {
               analyticsClearStatement.c(analyticsQuery);
            }

            return ErrorReporter.INSTANCE;
         case 2:
            RoomDatabase actionDatabase = (AppDatabase_Impl)((RecurringActionDaoImpl)this.owner).database;
            // Kind 2 runs the recurring action DAO's time window statement, which takes no
            // arguments.
            SharedSQLiteStatement timeWindowStatement = (DaoStatement)((RecurringActionDaoImpl)this.owner).timeWindowStatement;
            Notifier actionQuery = timeWindowStatement.a();

            try {
               actionDatabase.beginTransaction();

               try {
                  actionQuery.execute();
                  actionDatabase.setTransactionSuccessful();
               } finally {
                  actionDatabase.endTransaction();
               }
            } finally {
               timeWindowStatement.c(actionQuery);
            }

            return ErrorReporter.INSTANCE;
         default:
            // Any other kind only wraps owner as the service of a new ReplyProxyHolder, without
            // touching the database.
            ReplyProxyHolder replyProxyHolder = new ReplyProxyHolder();
            replyProxyHolder.service = (JsReplyProxyBoundaryInterface)this.owner;
            return replyProxyHolder;
      }
   }

   public final int kind;
   public final Object owner;
}
