/*
 * Comparator whose kind picks which objects it compares and in which direction; passing objects of
 * another type throws ClassCastException.
 */
package app.sort;

import app.history.ActionHistoryStats;
import app.history.HistoryRecord;
import app.proxy.Composables;

import com.tordator.app.core.domain.model.Category;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                // Kind 0 sorts ascending by sortKey, and kind 1 by Category declaration order.
                return Composables.compare(((SortItem) a).sortKey, ((SortItem) b).sortKey);
            case 1:
                return Composables.compare(((Category) a).ordinal(), ((Category) b).ordinal());
            case 2:
                // Kinds 2 and 3 swap the arguments for descending order: newest date first, then
                // highest 30-day completions first.
                return Composables.compare((LocalDate) ((Map.Entry) b).getKey(), (LocalDate) ((Map.Entry) a).getKey());
            case 3:
                return Composables.compare(((ActionHistoryStats) b).getTotalCompletedLast30Days(), ((ActionHistoryStats) a).getTotalCompletedLast30Days());
            default:
                // Any other kind sorts newest completion first.
                return Composables.compare(((HistoryRecord) b).getRecord().getCompletedAt(), ((HistoryRecord) a).getRecord().getCompletedAt());
        }
    }
}
