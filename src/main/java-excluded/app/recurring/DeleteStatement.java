/*
 * Maps a query kind to the fixed SQL text of one statement on the SystemIdInfo, WorkProgress or
 * workspec table. The caller binds the ? placeholders in the order they appear; for example, kind
 * 16 binds the new override time first and the id second. Any kind not listed, including values
 * below 11, returns the last_enqueue_time update.
 */
package app.recurring;

// Out of the build: kinds 11-28 of DeleteStatement, R8-merged WorkManager DAO statements
// (androidx.work.impl.model SystemIdInfoDao_Impl, WorkProgressDao_Impl, WorkSpecDao_Impl createQuery bodies). Moved here unchanged.
final class DeleteStatement_WorkManager {
    final String createQuery(int queryKind) {
        switch (queryKind) {
            // Kind 11 removes only the row for one generation, while kind 12 removes every
            // generation of the spec.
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
            // Sets the request time to -1 for every row outside states 2, 3 and 5. Rows in those
            // states keep their value.
            case 19: return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            // Finished work (states 2, 3 and 5) is removed only when nothing depends on it, apart
            // from other finished work.
            case 20: return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            // Raising generation by one stops statements that match on the old generation, such as
            // kinds 11 and 17, from matching this row.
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
