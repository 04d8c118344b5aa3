/*
 * Deferred call that renders one of nine screens or fragments chosen by variant, casting the
 * stored first and second to whatever that screen needs. Each case passes a fixed value (1, 9 or
 * 49) through Y.d_2.V as the flags and returns F_2.a.
 */
package app.onboarding;

import W3.F_2;

import app.actions.ActionScreens;
import app.completion.DoneStateViewModel;
import app.history.HistoryRecord;
import app.home.TodayViewModel;
import app.link.LinkCheckScreens;
import app.options.SettingsScreens;
import app.settings.SettingsViewModel;
import app.startup.FormStateWriter;
import app.theme.AppTheme;
import app.theme.ColorScheme;
import app.theme.ThemeWrapper;
import app.today.TodayScreens;
import feature.link.LinkViewModel;

import com.tordator.app.core.domain.model.InstanceStatus;

public final class SectionContent implements j4.e_2 {

    /**
     * 0 done, 1 history, 2 status chip, 3 today, 4 section title, 5 link, 6 settings, 7 settings
     * footer; any other value themes content through ThemeWrapper.
     */
    public final int variant;

    /**
     * Its type depends on variant, and a mismatch throws ClassCastException only when invoke runs,
     * not at construction.
     */
    public final Object first;

    public final Object second;

    public SectionContent(Object obj, Object obj2, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
    }

    @Override // j4.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // obj2 must be a non-null Integer; getClass() only checks that, and the value is ignored.
        Y.m_2 composer = (Y.m_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int i2 = Y.d_2.V(1);
                FormStateWriter.doneContent((j4.a_2) this.first, (DoneStateViewModel) this.second, composer, i2);
                return F_2.a;
            case 1:
                // Reads second as the record and first as the action, which matches how the
                // three-argument constructor stores them.
                int i3 = Y.d_2.V(9);
                FormStateWriter.historyContent((HistoryRecord) this.second, (j4.a_2) this.first, composer, i3);
                return F_2.a;
            case 2:
                int i4 = Y.d_2.V(1);
                ActionScreens.statusChip((InstanceStatus) this.first, (ColorScheme) this.second, composer, i4);
                return F_2.a;
            case 3:
                int i5 = Y.d_2.V(1);
                TodayScreens.todayContent((j4.c_2) this.first, (TodayViewModel) this.second, composer, i5);
                return F_2.a;
            case 4:
                int i6 = Y.d_2.V(49);
                TodayScreens.sectionTitle((String) this.first, (k0.o_2) this.second, composer, i6);
                return F_2.a;
            case 5:
                int i7 = Y.d_2.V(1);
                LinkCheckScreens.linkContent((j4.a_2) this.first, (LinkViewModel) this.second, composer, i7);
                return F_2.a;
            case 6:
                int i8 = Y.d_2.V(1);
                SettingsScreens.settingsContent((j4.a_2) this.first, (SettingsViewModel) this.second, composer, i8);
                return F_2.a;
            case 7:
                int i9 = Y.d_2.V(1);
                SettingsScreens.settingsFooter((j4.a_2) this.first, (j4.a_2) this.second, composer, i9);
                return F_2.a;
            default:
                int i10 = Y.d_2.V(49);
                // Here first is an AppTheme and second is the g0.a_2 content passed to themed.
                g0.a_2 composableLambda = (g0.a_2) this.second;
                ThemeWrapper.themed((AppTheme) this.first, composableLambda, composer, i10);
                return F_2.a;
        }
    }

    /**
     * Fixes variant at 1, so invoke always goes to historyContent.
     */
    public SectionContent(HistoryRecord historyRecord, j4.a_2 clickAction, int i) {
        this.variant = 1;
        this.second = historyRecord;
        this.first = clickAction;
    }
}
