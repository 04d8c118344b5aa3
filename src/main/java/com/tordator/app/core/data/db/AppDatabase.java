/*
 * Room database declaration that names the database file and exposes three DAOs; Room builds the
 * concrete subclass.
 */
package com.tordator.app.core.data.db;

import app.db.migrations.RecurringActionsMigration;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.tordator.app.core.data.db.dao.CompletionRecordDao;
import com.tordator.app.core.data.db.dao.LocalAnalyticsEventDao;
import com.tordator.app.core.data.db.dao.RecurringActionDao;

public abstract class AppDatabase extends RoomDatabase {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    public static final String DATABASE_NAME = "tordator.db";
    /**
     * When both migrations are added to the database builder, a version-1 file reaches version 3
     * by running 1→2 and then 2→3 in turn.
     */
    public static final Migration MIGRATION_1_2 = new RecurringActionsMigration(1, 2, 0);
    public static final Migration MIGRATION_2_3 = new RecurringActionsMigration(2, 3, 1);

    public abstract CompletionRecordDao completionRecordDao();

    public abstract LocalAnalyticsEventDao localAnalyticsEventDao();

    public abstract RecurringActionDao recurringActionDao();

    public static final class Companion {
    }
}
