/*
 * Renders one selectable row when invoked with a composer. kind picks an option row, a check row,
 * a switch row or a language item, and each is given the stored value, the selected flag and the
 * action.
 */
package app.ui.composables;

import W3.F_2;

import Y.m_2;

import app.language.Language;
import app.language.LanguageSettings;
import app.settings.SettingsUi;
import app.ui.components.ComposeIconsKt;
import app.ui.options.OptionRows;

public final class ActionLambda implements j4.e_2 {
    public final int kind;
    public final Object value;
    public final boolean selected;
    public final j4.a_2 action;

    @Override // j4.e_2
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // The second invoke argument is ignored; the changed value passed on always comes from
        // Y.d_2.V(1).
        int changed = Y.d_2.V(1);
        switch (this.kind) {
            case 0:
                OptionRows.OptionRow((String) this.value, this.selected, this.action, composer, changed);
                break;
            case 1:
                ComposeIconsKt.CheckRow((String) this.value, this.selected, this.action, composer, changed);
                break;
            case 2:
                SettingsUi.SwitchRow((String) this.value, this.selected, this.action, composer, changed);
                break;
            // kind values other than 0, 1 and 2 land here and cast value to Language, so those
            // kinds must carry a Language and kinds 0 to 2 a String.
            default:
                LanguageSettings.LanguageItem((Language) this.value, this.selected, this.action, composer, changed);
                break;
        }
        return F_2.a;
    }

    public ActionLambda(Object value, boolean selected, j4.a_2 action, int flags, int kind) {
        this.kind = kind;
        this.value = value;
        this.selected = selected;
        this.action = action;
    }
}
