/*
 * An ObservableState whose boolean value is fixed at construction. getValue boxes that boolean and
 * returns it on every call.
 */
package app.text;

import app.composition.ObservableState;

public final class StaticValueState implements ObservableState {

    public final boolean value;

    public StaticValueState(boolean value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
