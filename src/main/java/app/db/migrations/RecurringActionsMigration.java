/*
 * Room migration over the recurring_actions table, where one class covers two schema steps and the
 * variant field picks which SQL runs.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RecurringActionsMigration extends Migration {
    public final int variant;

    /**
     * The variant passed here decides the SQL: 0 adds the scheduling columns, and any other value
     * rewrites prompt styles.
     */
    public RecurringActionsMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        switch (variant) {
            case 0 -> {
                // SQLite only accepts a NOT NULL column added by ALTER TABLE when it has a
                // default, so every existing row is filled with 'weekly'.
                db.execSQL("ALTER TABLE recurring_actions ADD COLUMN scheduling_type TEXT NOT NULL DEFAULT 'weekly'");
                // No default is given, so existing rows get NULL here.
                db.execSQL("ALTER TABLE recurring_actions ADD COLUMN specific_date TEXT");
            }
            default -> {
                // Moves escalation-enabled actions still on the 'soft' prompt style to 'focused'.
                db.execSQL("UPDATE recurring_actions SET prompt_style = 'focused' WHERE escalation_enabled = 1 AND prompt_style = 'soft'");
            }
        }
    }
}
