package app.ops;

import app.runtime.ReleaseResponse;

import app.composition.ComposeUtils;
import app.composition.LinkedDevice;
import app.composition.ScopeUpdateRecord;
import app.composition.TrackedValue;

import com.google.android.gms.internal.ads.Kt;

import app.oplist.OpArgs;

/**
 * A writer operation that removes the last count slots of the parent group and releases what they
 * held first. For each trailing slot, a TrackedValue has its wrapped value reported to the release
 * response, and a ScopeUpdateRecord is released. The operation then checks the count, removes the
 * slots, and adjusts currentSlot.
 */
public final class RemoveRangeOp extends WriterOp {

    public static final RemoveRangeOp instance = new RemoveRangeOp(1, 0, 2);

    @Override
    public final void execute(OpArgs reader, Kt applier, LinkedDevice slots, ReleaseResponse release) {
        int count = reader.getInt(0);
        int slotsSize = slots.slotsSize();
        int currentGroup = slots.parent;
        int start = slots.slotsStart(slots.groups, slots.groupIndexToAddress(currentGroup));
        int end = slots.slotsEnd(slots.groups, slots.groupIndexToAddress(currentGroup + 1));
        // Clamping keeps the release loop inside the group. For example, start 10, end 15 and
        // count 3 visit slots 12 to 14. A count of 8 gives max(10, 7) = 10, so it visits only
        // slots 10 to 14.
        int processStart = Math.max(start, end - count);

        // Release whatever is held in the trailing slots that are about to be removed.
        for (int i = processStart; i < end; i++) {
            Object slot = slots.slotData[slots.dataIndexToAddress(i)];
            if (slot instanceof TrackedValue) {
                TrackedValue tracked = (TrackedValue) slot;
                // The index is measured back from the total slot count. For example, slotsSize 40
                // and i 12 give 28.
                int indexAfterRemoval = slotsSize - i;
                release.releasing(tracked.wrapped, indexAfterRemoval, -1, -1);
            } else if (slot instanceof ScopeUpdateRecord) {
                ((ScopeUpdateRecord) slot).release();
            }
        }

        // These checks run after the release loop. A count of 0 releases nothing before failing,
        // and a count larger than the group fails the range check after that group's slots were
        // released.
        ComposeUtils.runtimeCheck(count > 0);
        int newToIndex = slots.parent;
        int newStart = slots.slotsStart(slots.groups, slots.groupIndexToAddress(newToIndex));
        int newEnd = slots.slotsEnd(slots.groups, slots.groupIndexToAddress(newToIndex + 1));
        int newCurrent = newEnd - count;
        ComposeUtils.runtimeCheck(newCurrent >= newStart);
        slots.removeSlots(newCurrent, count, newToIndex);
        // currentSlot moves back by count only when it sat at or after the group's start. For
        // example, currentSlot 14, start 10 and count 3 give 11.
        if (slots.currentSlot >= newStart) slots.currentSlot -= count;
    }

    @Override
    public final String intParamName(int arg) {
        if (arg == 0) return "count";
        return super.intParamName(arg);
    }

    public RemoveRangeOp(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }
}
