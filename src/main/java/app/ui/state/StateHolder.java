/*
 * Holds one DaoRegistry, created by each StateHolder and never reassigned.
 */
package app.ui.state;

import app.dao.DaoRegistry;

public final class StateHolder {
    public final DaoRegistry store;

    public StateHolder() {
        this.store = new DaoRegistry();
    }
}
