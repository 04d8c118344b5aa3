/*
 * Runs the stored Function0 as a one-shot coroutine body when the ActionDetailsUiState held in a
 * State reports the item as deleted. invoke builds a fresh copy through create and runs
 * invokeSuspend once on it. The body never suspends and returns Unit.
 */
package app.actions;

import androidx.compose.runtime.State;

import kotlin.Unit;

import app.action.ActionDetailsUiState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function0;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class EnabledStateEffect extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Function0 callback;
    public final State action;

    /**
     * The first argument, a Function0, is stored in callback, and the State is stored in action.
     */
    public EnabledStateEffect(Function0 action, State callback, Continuation continuation) {
        super(2, continuation);
        this.callback = action;
        this.action = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EnabledStateEffect(this.callback, this.action, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        EnabledStateEffect create = (EnabledStateEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the state is read, so that path never reaches the
        // callback.
        ResultKt.throwOnFailure(obj);
        if (((ActionDetailsUiState) this.action.getValue()).isDeleted()) {
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
