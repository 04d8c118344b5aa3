/*
 * Runs the stored Function0 as a one-shot coroutine body when the CreateEditUiState held in the
 * Y_2 value has validation errors. invoke makes a fresh copy through create and runs invokeSuspend
 * once on it, without suspending.
 */
package app.actions;

import Y.Y_2;

import W3.Unit;

import app.action.CreateEditUiState;

import coroutine.internal.SuspendLambda;

import a4.Continuation;

import b4.CoroutineSingletons;

import j4.Function0;

import composeicons.ComposeIconsKt;

import u4.CoroutineScope;

public final class NullableStateEffect extends SuspendLambda implements j4.Function2 {

    public final Function0 callback;
    public final Y_2 action;

    public NullableStateEffect(Function0 action, Y_2 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = action;
        this.action = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NullableStateEffect(this.callback, this.action, continuation);
    }

    @Override // j4.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw.
        NullableStateEffect create = (NullableStateEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeIconsKt.throwOnFailure(obj);
        // Only a null validationErrors skips the callback; an empty but non-null value still
        // triggers it.
        if (((CreateEditUiState) this.action.getValue()).validationErrors != null) {
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
