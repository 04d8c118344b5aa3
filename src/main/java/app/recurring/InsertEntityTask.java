package app.recurring;

import androidx.room.RoomDatabase;

import app.common.ErrorReporter;

import com.tordator.app.core.data.db.AppDatabase_Impl;
import com.tordator.app.core.data.db.entity.RecurringActionEntity;

import java.util.concurrent.Callable;

/**
 * Writes one recurring action: kind 0 inserts, kind 1 goes through deletionAdapter, and any other
 * kind goes through updateAdapter.
 */
public final class InsertEntityTask implements Callable {
   public InsertEntityTask(RecurringActionDaoImpl owner, RecurringActionEntity entity, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 0:
            // Each branch wraps a single adapter call in a transaction so a failure leaves no
            // partial write.
            RoomDatabase insertDatabase = (AppDatabase_Impl)this.owner.database;
            insertDatabase.beginTransaction();

            try {
               ((RecurringActionInsertionAdapter)this.owner.insertionAdapter).f(this.entity);
               insertDatabase.setTransactionSuccessful();
            } finally {
               insertDatabase.endTransaction();
            }

            return ErrorReporter.INSTANCE;
         case 1:
            RoomDatabase updateDatabase = (AppDatabase_Impl)this.owner.database;
            updateDatabase.beginTransaction();

            try {
               ((ActionUpdateDao)this.owner.deletionAdapter).e(this.entity);
               updateDatabase.setTransactionSuccessful();
            } finally {
               updateDatabase.endTransaction();
            }

            return ErrorReporter.INSTANCE;
         default:
            RoomDatabase replaceDatabase = (AppDatabase_Impl)this.owner.database;
            replaceDatabase.beginTransaction();

            try {
               ((ActionReplaceDao)this.owner.updateAdapter).e(this.entity);
               replaceDatabase.setTransactionSuccessful();
            } finally {
               replaceDatabase.endTransaction();
            }

            return ErrorReporter.INSTANCE;
      }
   }

   public final int kind;
   public final RecurringActionDaoImpl owner;
   public final RecurringActionEntity entity;
}
