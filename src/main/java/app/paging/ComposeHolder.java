/*
 * Result callback whose constructor sets up its scroll and input state, then hands itself to a
 * content function.
 */
package app.paging;

import app.lazy.MapBuilder;

import functions.Function1;

import callback.ResultCallback;

public final class ComposeHolder extends ResultCallback {
    public final FailureReason scrollState;
    public final MapBuilder inputState;

    public ComposeHolder(Function1 content) {
        super();
        // Both fields are set before content runs, so the function can already read them.
        this.scrollState = new FailureReason(this);
        this.inputState = new MapBuilder(0, (byte) 0);
        content.invoke(this);
    }

    @Override
    public final MapBuilder getInputState() {
        return inputState;
    }
}
