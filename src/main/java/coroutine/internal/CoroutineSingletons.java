/*
 * Holds two shared FinishedState values: empty, built once at class load, and pending, which stays
 * null until something assigns it.
 */
package coroutine.internal;

import state.FinishedState;

public abstract class CoroutineSingletons {
    public static final FinishedState empty = new FinishedState(null, null, null, 8);
    public static FinishedState pending;
}
