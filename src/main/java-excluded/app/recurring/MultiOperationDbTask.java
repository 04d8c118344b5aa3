/*
 * Runs a single-value query on call and releases a held query on finalization, each chosen by
 * kind. call casts owner to a holder of the work database and argument to the query. It then reads
 * one long and always closes the cursor, even when reading throws.
 */
package app.recurring;

// Out of the build: the default branch and the finalize of MultiOperationDbTask, R8-merged from
// WorkManager (androidx.work.impl.model.PreferenceDao_Impl getLongValue / getObservableLongValue callables). Moved here unchanged.
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.work.impl.WorkDatabase_Impl;
import app.database.QueryUtils;
import app.sqlite.Holder;

final class MultiOperationDbTask_WorkManager {
   final Object call() {
      switch (this.kind) {
         // Any other kind reads a single long from the first column of the first row of the work
         // database.
         default:
            Cursor valueCursor = QueryUtils.query((WorkDatabase_Impl)((Holder)this.owner).database, (RoomSQLiteQuery)this.argument, false);

            Object value;
            try {
               // No row, or a NULL in the first column, yields null rather than 0.
               if (valueCursor.moveToFirst() && !valueCursor.isNull(0)) {
                  // The boxed long keeps a stored 0 as 0, which differs from the null returned
                  // when there is no row or no value.
                  value = Long.valueOf(valueCursor.getLong(0));
               } else {
                  value = null;
               }
            } finally {
               valueCursor.close();
            }

            return value;
      }
   }

   // the query of kind 4 is released when the task is collected
   @Override
   public void finalize() throws Throwable {
      // Only kind 4 releases its query here, because the default branch of call does not release
      // it; every other kind falls back to the default finalizer.
      switch (this.kind) {
         case 4:
            ((RoomSQLiteQuery)this.argument).b();
            // For kind 4, break means the superclass finalizer is not called.
            break;
         default:
            super.finalize();
      }

   }
}
