package app.recurring;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteStatement extends SharedSQLiteStatement {

    public final int queryKind;

    public DeleteStatement(RoomDatabase database, int queryKind) {
        super(database);
        this.queryKind = queryKind;
    }

    @Override
    public final String createQuery() {
        // Each kind selects one fixed SQL text. Statements are shared and compiled once per kind,
        // so the placeholder order here is the order callers must bind in. Kind 10 is the last
        // one, so it is also the default.
        switch (queryKind) {
            case 0: return "DELETE FROM completion_records WHERE action_id = ?";
            case 1: return "DELETE FROM completion_records";
            case 2: return "DELETE FROM local_analytics_events WHERE timestamp < ?";
            case 3: return "DELETE FROM local_analytics_events";
            case 4: return "DELETE FROM recurring_actions";
            case 5: return "DELETE FROM recurring_actions WHERE id = ?";
            case 6: return "UPDATE recurring_actions SET is_active = ?, updated_at = ? WHERE id = ?";
            case 7: return "UPDATE recurring_actions SET streak_count = ?, weekly_completion_rate = ?, updated_at = ? WHERE id = ?";
            case 8: return "UPDATE recurring_actions SET last_completed_at = ?, updated_at = ? WHERE id = ?";
            case 9: return "UPDATE recurring_actions SET last_missed_at = ?, updated_at = ? WHERE id = ?";
            default: return "UPDATE recurring_actions SET time_window_start = ?, updated_at = ? WHERE id = ?";
        }
    }
}
