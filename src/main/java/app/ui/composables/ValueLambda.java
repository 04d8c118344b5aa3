/*
 * Captures a value, a total and an enabled flag, and when invoked with a composer renders
 * ResultCallback.ResultSummary with them.
 */
package app.ui.composables;

import W3.F_2;

import Y.m_2;

import app.results.ResultCallback;

public final class ValueLambda implements j4.e_2 {
    public final int value;
    public final int total;
    public final boolean enabled;

    @Override // j4.e_2
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // The second invoke argument is ignored; Y.d_2.V(1) supplies the changed value.
        int changed = Y.d_2.V(1);
        ResultCallback.ResultSummary(this.value, this.total, this.enabled, composer, changed);
        return F_2.a;
    }

    /**
     * Parameter order is value, total, flags, enabled, with flags placed before the boolean.
     */
    public ValueLambda(int value, int total, int flags, boolean enabled) {
        this.value = value;
        this.total = total;
        this.enabled = enabled;
    }
}
