package app.actions;

import Y.Y_2;

import W3.Unit;

import app.action.ActionDetailsViewModel;

import coroutine.internal.SuspendLambda;

import a4.Continuation;

import b4.CoroutineSingletons;

import j4.Function0;

import composeicons.ComposeIconsKt;

import u4.CoroutineScope;

/**
 * Effect that calls the callback once the view model reports the action as deleted.
 */
public final class EnabledStateEffect extends SuspendLambda implements j4.Function2 {

    public final Function0 callback;
    public final Y_2 action;

    /**
     * Parameter names are swapped relative to the fields: the Function0 is stored as callback and
     * the state as action.
     */
    public EnabledStateEffect(Function0 action, Y_2 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = action;
        this.action = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EnabledStateEffect(this.callback, this.action, continuation);
    }

    @Override // j4.Function2
    public final Object invoke(Object obj, Object obj2) {
        EnabledStateEffect create = (EnabledStateEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Runs the body straight away; it never suspends, so the result is always Unit.
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeIconsKt.throwOnFailure(obj);
        // Reads the state once per launch, so a later change is seen only when the effect runs
        // again.
        if (((ActionDetailsViewModel) this.action.getValue()).isDeleted) {
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
