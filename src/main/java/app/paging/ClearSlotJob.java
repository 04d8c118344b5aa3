/*
 * Runs as a suspendable two-argument task that moves a GridScrollState to a given item at offset
 * 0, clears its remembered key, and forces a fresh measure when a remeasurer is present.
 */
package app.paging;

import app.runtime.Remeasurer;

import app.scroll.ScrollPosition;

import coroutines.Continuation;

import coroutine.internal.SuspendLambda;

import functions.Function2;

import results.ResultChecks;

import core.Unit;

public final class ClearSlotJob extends SuspendLambda implements Function2 {

    public final GridScrollState owner;
    public final int index;

    /**
     * The target position is fixed at construction, and create carries it into each new copy.
     */
    public ClearSlotJob(GridScrollState owner, int position, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.index = position;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearSlotJob(owner, index, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh job around the given continuation and runs its body at once
        // with Unit; the value p1 is not kept.
        ClearSlotJob job = (ClearSlotJob) create(p1, (Continuation) p2);
        Unit done = Unit.INSTANCE;
        job.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed earlier result is rethrown here, before any scroll state changes.
        ResultChecks.throwOnFailure(result);
        ScrollPosition state = owner.scrollPosition;
        // The item animator is reset only when the view actually moves, e.g. from index 3 offset 0
        // to index 5, or from index 5 offset 12 to index 5; staying at index 5 offset 0 keeps it.
        if (state.index.getIntValue() != index || state.scrollOffset.getIntValue() != 0) {
            GridScrollState owner = this.owner;
            owner.itemAnimator.reset();
        }
        state.requestPosition(index, 0);
        state.lastKnownKey = null;
        Remeasurer cont = owner.remeasurer;
        // With no remeasurer the position and key are still updated, but no remeasure is forced.
        if (cont != null) {
            cont.forceRemeasure();
        }
        return Unit.INSTANCE;
    }
}
