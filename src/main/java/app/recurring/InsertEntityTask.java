/*
 * Applies one RecurringActionEntity to the database inside a Room transaction through one of the
 * owner's adapters, chosen by kind: 0 inserts with insertionAdapter, 1 passes the entity to
 * deletionAdapter, and any other value passes it to updateAdapter. Each branch begins the
 * transaction, calls its adapter, marks the transaction successful and ends it in a finally, so an
 * exception from the adapter rolls the change back. Every branch returns Unit.INSTANCE.
 */
package app.recurring;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import com.tordator.app.core.data.db.AppDatabase_Impl;
import com.tordator.app.core.data.db.entity.RecurringActionEntity;

import java.util.concurrent.Callable;

public final class InsertEntityTask implements Callable {
   public InsertEntityTask(RecurringActionDaoImpl owner, RecurringActionEntity entity, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      // Only 0 and 1 are matched; any other kind, such as 2 or -1, runs the updateAdapter branch.
      switch (this.kind) {
         case 0:
            RoomDatabase insertDatabase = (AppDatabase_Impl)this.owner.database;
            insertDatabase.beginTransaction();

            try {
               ((RecurringActionInsertionAdapter)this.owner.insertionAdapter).insert(this.entity);
               // The insertion adapter's SQL is INSERT OR REPLACE, so an entity whose id already
               // exists replaces the stored row instead of failing.
               insertDatabase.setTransactionSuccessful();
            } finally {
               insertDatabase.endTransaction();
            }

            return Unit.INSTANCE;
         case 1:
            RoomDatabase updateDatabase = (AppDatabase_Impl)this.owner.database;
            updateDatabase.beginTransaction();

            try {
               ((EntityDeletionAdapter)this.owner.deletionAdapter).handle(this.entity);
               // Reached only if handle returned normally; an exception skips it and
               // endTransaction then rolls the change back.
               updateDatabase.setTransactionSuccessful();
            } finally {
               updateDatabase.endTransaction();
            }

            return Unit.INSTANCE;
         default:
            RoomDatabase replaceDatabase = (AppDatabase_Impl)this.owner.database;
            replaceDatabase.beginTransaction();

            try {
               ((RecurringActionUpdater)this.owner.updateAdapter).handle(this.entity);
               replaceDatabase.setTransactionSuccessful();
            } finally {
               replaceDatabase.endTransaction();
            }

            return Unit.INSTANCE;
      }
   }

   public final int kind;
   public final RecurringActionDaoImpl owner;
   public final RecurringActionEntity entity;
}
