/*
 * Composable lambda that draws one of five screens chosen by kind: a time suggestion card, a
 * category picker, a link-check section, a selectable list or link-state content. The three Object
 * slots and callback hold that screen's arguments, and their runtime types must match kind or the
 * casts in invoke throw ClassCastException. The two typed constructors fix kind at 2 and 4 and
 * place each argument in the slot their branch reads.
 */
package app.ui.composables;

import W3.F_2;
import W3.f_2;

import Y.m_2;

import app.link.LinkCheckScreens;
import app.linkstate.LinkStateScreens;
import app.ui.components.ComposeIconsKt;
import app.ui.lists.ItemLists;
import app.update.LinkState;

import feature.link.LinkCheckState;

import com.tordator.app.core.domain.model.Category;
import com.tordator.app.core.domain.model.TimeSuggestion;

import java.util.List;

import k0.o_2;

public final class SuggestionLambda implements j4.e_2 {
    /**
     * Values 0 to 3 pick their own branches; 4 and any other value reach the link-state branch.
     */
    public final int kind;
    public final Object first;
    /**
     * A String for kinds 0 and 2, a Category for kind 1, and a j4.c_2 for kinds 3 and 4.
     */
    public final Object second;
    /**
     * Cast to j4.a_2 in every branch except kind 1, where it must be a j4.c_2.
     */
    public final f_2 callback;
    public final Object third;

    @Override // j4.e_2
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        switch (this.kind) {
            case 0:
                SuggestionCards.SuggestionCard((TimeSuggestion) this.first, (String) this.second, (j4.a_2) this.callback, (j4.a_2) this.third, composer, Y.d_2.V(1));
                return F_2.a;
            case 1:
                // The only branch that passes Y.d_2.V(3073) instead of Y.d_2.V(1).
                ComposeIconsKt.CategoryPicker((List) this.first, (Category) this.second, (j4.c_2) this.callback, (o_2) this.third, composer, Y.d_2.V(3073));
                return F_2.a;
            case 2:
                // The title in second is passed before the state in first.
                LinkCheckScreens.showSectionWithTitle((String) this.second, (LinkCheckState) this.first, (j4.a_2) this.callback, (j4.a_2) this.third, composer, Y.d_2.V(1));
                return F_2.a;
            case 3:
                ItemLists.SelectableList((List) this.first, (j4.c_2) this.second, (j4.a_2) this.callback, (j4.a_2) this.third, composer, Y.d_2.V(1));
                return F_2.a;
            default:
                // third goes before callback here, unlike the other branches.
                LinkStateScreens.LinkStateContent((LinkState) this.first, (j4.c_2) this.second, (j4.c_2) this.third, (j4.a_2) this.callback, composer, Y.d_2.V(1));
                return F_2.a;
        }
    }

    /**
     * General constructor; the caller must pair kind with values of the types its branch casts to.
     */
    public SuggestionLambda(Object first, Object second, f_2 callback, Object third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.third = third;
    }

    /**
     * Kind 2 constructor: the title goes into second and the state into first, matching case 2's
     * casts.
     */
    public SuggestionLambda(String second, LinkCheckState linkCheckState, j4.a_2 callback, j4.a_2 third, int flags) {
        this.kind = 2;
        this.second = second;
        this.first = linkCheckState;
        this.callback = callback;
        this.third = third;
    }

    /**
     * Kind 4 constructor: third holds the second j4.c_2 and callback the j4.a_2, as the default
     * branch reads them.
     */
    public SuggestionLambda(LinkState linkState, j4.c_2 second, j4.c_2 third, j4.a_2 callback, int flags) {
        this.kind = 4;
        this.first = linkState;
        this.second = second;
        this.third = third;
        this.callback = callback;
    }
}
