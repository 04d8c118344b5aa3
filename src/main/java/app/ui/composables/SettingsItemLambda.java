/*
 * Captures every argument for a text input field and, when invoked with a composer, passes them in
 * the same order to ComposeIconsKt.TextInputField.
 */
package app.ui.composables;

import W3.F_2;

import Y.m_2;

import app.ui.components.ComposeIconsKt;

import k0.o_2;

public final class SettingsItemLambda implements j4.e_2 {
    public final String label;
    public final String value;
    public final boolean enabled;
    public final boolean required;
    public final boolean error;
    /**
     * Typed j4.c_2, unlike onClick and onClear, which are j4.a_2; the three are passed in that
     * order after error.
     */
    public final j4.c_2 onValueChange;
    public final j4.a_2 onClick;
    public final j4.a_2 onClear;
    public final o_2 modifier;

    @Override // j4.e_2
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // The second invoke argument is ignored; the changed value always comes from Y.d_2.V(1).
        int changed = Y.d_2.V(1);
        ComposeIconsKt.TextInputField(this.label, this.value, this.enabled, this.required, this.error, this.onValueChange, this.onClick, this.onClear, this.modifier, composer, changed);
        return F_2.a;
    }

    /**
     * flags is accepted alongside the fields, and every other parameter is kept as given.
     */
    public SettingsItemLambda(String label, String value, boolean enabled, boolean required, boolean error, j4.c_2 onValueChange, j4.a_2 onClick, j4.a_2 onClear, o_2 modifier, int flags) {
        this.label = label;
        this.value = value;
        this.enabled = enabled;
        this.required = required;
        this.error = error;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.onClear = onClear;
        this.modifier = modifier;
    }
}
