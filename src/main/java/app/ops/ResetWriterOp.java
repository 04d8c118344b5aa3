/*
 * A writer operation with no arguments that rewinds the slots object to its beginning. It refuses
 * to run while inserts are pending. Otherwise it recalculates marks, then zeroes the group, slot
 * and node positions and sets the group end from the capacity.
 */
package app.ops;

import app.runtime.ReleaseResponse;

import app.composition.ComposeUtils;
import app.composition.LinkedDevice;

import com.google.android.gms.internal.ads.Kt;

import app.oplist.OpArgs;

public final class ResetWriterOp extends WriterOp {

    public static final ResetWriterOp instance = new ResetWriterOp(0, 0, 3);

    @Override
    public final void execute(OpArgs reader, Kt applier, LinkedDevice slots, ReleaseResponse release) {
        if (slots.insertCount != 0) {
            ComposeUtils.runtimeError("Cannot reset when inserting");
            // If runtimeError ever returned, throw null would raise a NullPointerException, so the
            // reset below can never run during an insert.
            throw null;
        }
        slots.recalculateMarks();
        slots.currentGroup = 0;
        // The group end excludes the gap. For example, a capacity of 64 with a gap length of 10
        // gives 54.
        slots.currentGroupEnd = slots.capacity() - slots.groupGapLength;
        slots.currentSlot = 0;
        slots.currentSlotEnd = 0;
        slots.nodeCount = 0;
    }

    public ResetWriterOp(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }
}
