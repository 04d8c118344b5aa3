/*
 * A suspend lambda that swaps the job stored in a SessionHolder. It takes the previous job out of
 * the slot and obtains a new job from u4.w_2.r with an InstallPermissionRequester that is given
 * that previous job. It then tries to store the new job as the current one.
 */
package input.cursor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import p2.P_2;

import u4.V_2;

public final class SessionStartContinuation extends SuspendLambda implements Function2 {
    /**
     * Holds the CoroutineScope passed to create; invokeSuspend reads it back as its scope.
     */
    public Object input;

    public SessionStartContinuation(SessionHolder holder, Continuation completion) {
        super(2, completion);
        this.holder = holder;
    }

    public final SessionHolder holder;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SessionStartContinuation invokeSuspend = new SessionStartContinuation(this.holder, continuation);
        invokeSuspend.input = value;
        return invokeSuspend;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke builds a fresh instance bound to the given scope and runs it at once with
        // Unit as the result.
        return ((SessionStartContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        P_2.N(result);
        CoroutineScope scope = (CoroutineScope) this.input;
        // getAndSet empties the slot and returns its old job in one atomic step, so no two callers
        // can take the same previous job.
        V_2 previousJob = (V_2) this.holder.jobRef.getAndSet(null);
        u4.z_2 newJob = u4.w_2.r(scope, null, null, new InstallPermissionRequester(previousJob, this.holder, null), 3);

        // Stores the new job unless another one has been stored in the meantime
        do {
            // Returns true once this call's job is in the slot. If another caller filled the slot
            // first, the loop condition is false, the new job stays unstored and false is
            // returned.
            if (this.holder.jobRef.compareAndSet(null, newJob)) {
                return true;
            }
        } while(this.holder.jobRef.get() == null);

        return false;
    }
}
