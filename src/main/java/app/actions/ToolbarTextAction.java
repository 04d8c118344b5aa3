/*
 * Adapts one stored string into a two-argument composable body and passes it, with the composer,
 * to one of four text renderers chosen by classId. These are a header, a link-check summary, a
 * link-check section header, or a settings section header for any other id.
 */
package app.actions;

import Y.Composer;

import W3.Unit;

import app.link.LinkCheckScreens;
import app.settings.SettingsUi;
import ui.CompletionStatusResolver;

import j4.Function2;

public final class ToolbarTextAction implements Function2 {
    public final int classId;
    public final String state;

    /**
     * The string is the only content; the id alone decides which screen's renderer shows it.
     */
    public ToolbarTextAction(String str, int flags, int classId) {
        this.classId = classId;
        this.state = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = Y.d_2.V(1);
                CompletionStatusResolver.showHeader(this.state, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = Y.d_2.V(1);
                LinkCheckScreens.showSummaryText(this.state, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = Y.d_2.V(1);
                LinkCheckScreens.showSectionHeader(this.state, composer3, changed3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed4 = Y.d_2.V(1);
                SettingsUi.SectionHeader(this.state, composer4, changed4);
                return Unit.INSTANCE;
        }
    }
}
