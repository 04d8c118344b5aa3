/*
 * Tracks a window of indices around a current index, aligned to blocks of unitSize and widened by
 * adjacentCount on each side, and exposes the window as observable state. updateIndex recomputes
 * the window only when the index actually changes.
 */
package app.lazy;

import runtime.ObservableState;

import app.settings.DisplayUtils;

public final class VisibleRangeState implements ObservableState {
    public final int unitSize;
    public final int adjacentCount;
    public final runtime.MutableState rangeState;
    public int currentIndex;

    public VisibleRangeState(int startIndex, int unitSize, int adjacentCount) {
        this.unitSize = unitSize;
        this.adjacentCount = adjacentCount;
        // Example: startIndex 25, unitSize 10 and adjacentCount 5 give start 20 with bounds 15 and
        // 35. startIndex 3 gives a lower bound of -2, which is clamped to 0, and a limit of 15.
        int unit = startIndex / unitSize;
        int start = unit * unitSize;

        int lower = start - adjacentCount;
        int limit = start + unitSize + adjacentCount;
        ranges.IntRange range = DisplayUtils.rangeDownTo(Math.max(lower, 0), limit);

        this.rangeState = runtime.ComposeUtils.mutableStateOf(range, runtime.EmptyComposerSlot.DEFAULT);
        this.currentIndex = startIndex;
    }

    public final void updateIndex(int value) {
        if (value == this.currentIndex) {
            return;
        }
        this.currentIndex = value;
        int unitSize = this.unitSize;
        int unit = value / unitSize;
        int start = unit * unitSize;
        int lower = start - this.adjacentCount;
        int limit = start + unitSize + this.adjacentCount;
        ranges.IntRange range = DisplayUtils.rangeDownTo(Math.max(lower, 0), limit);
        this.rangeState.setValue(range);
    }

    @Override
    public final Object getValue() {
        return (ranges.IntRange) this.rangeState.getValue();
    }
}
