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
        // so the placeholder order here is the order callers must bind in. Unknown kinds fall
        // through to the last_enqueue_time update.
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
            case 10: return "UPDATE recurring_actions SET time_window_start = ?, updated_at = ? WHERE id = ?";
            case 11: return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 12: return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 13: return "DELETE from WorkProgress where work_spec_id=?";
            case 14: return "DELETE FROM WorkProgress";
            case 15: return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 16: return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            // The literal is Long.MAX_VALUE. The override is cleared only when the generation
            // still matches, so a newer override set since then is kept.
            case 17: return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 18: return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 19: return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            // Finished work (states 2, 3 and 5) is removed only when nothing depends on it, apart
            // from other finished work.
            case 20: return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 21: return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 22: return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 23: return "DELETE FROM workspec WHERE id=?";
            case 24: return "UPDATE workspec SET state=? WHERE id=?";
            // Marks the work as state 5. The stop reason becomes 1 only for work in state 1 and
            // -256 otherwise.
            case 25: return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
            case 26: return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 27: return "UPDATE workspec SET output=? WHERE id=?";
            default: return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
        }
    }
}
