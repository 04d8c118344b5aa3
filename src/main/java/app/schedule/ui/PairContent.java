/*
 * Carries two untyped values, a change callback, an extra callback stored as W3.f_2, and a k0.o_2,
 * and passes them to one of three composables chosen by kind. Kinds 0 and 1 treat first as a List
 * and second as a j4.e_2, calling StatusList or TodayList. Any other kind treats both as LocalTime
 * and calls TimeRangeFields. Every branch returns F_2.a.
 */
package app.schedule.ui;

import W3.F_2;

import app.screens.HomeComposables;

import app.status.CompletionStatusResolver;

import java.time.LocalTime;
import java.util.List;

public final class PairContent implements j4.e_2 {
    // Selects which composable this lambda renders.
    public final int kind;
    public final Object first;
    public final Object second;
    public final j4.c_2 onChange;
    /**
     * Despite its name and declared type, each branch casts this field to a callback. It is read
     * as a j4.a_2 for the two list kinds and as the j4.c_2 end-time callback otherwise, so the
     * caller must store the type that the kind expects.
     */
    public final W3.f_2 modifier;
    public final k0.o_2 state;

    public PairContent(Object first, Object second, j4.c_2 onChange, W3.f_2 modifier, k0.o_2 state, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.onChange = onChange;
        this.modifier = modifier;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (kind) {
            case 0:
                {
                    // The invoke argument after the composer must be a non-null Integer; this is
                    // checked before anything is drawn.
                    Y.m_2 composer2 = (Y.m_2) composer;
                    ((Integer) obj).getClass();
                    int changed = Y.d_2.V(1);
                    j4.a_2 clickAction = (j4.a_2) this.modifier;
                    k0.o_2 modifier = this.state;
                    CompletionStatusResolver.StatusList((List) this.first, (j4.e_2) this.second, this.onChange, clickAction, modifier, composer2, changed);
                    return F_2.a;
                }
            case 1:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    ((Integer) obj).getClass();
                    int changed = Y.d_2.V(1);
                    j4.a_2 clickAction = (j4.a_2) this.modifier;
                    k0.o_2 modifier = this.state;
                    HomeComposables.TodayList((List) this.first, (j4.e_2) this.second, this.onChange, clickAction, modifier, composer2, changed);
                    return F_2.a;
                }
            default:
                {
                    Y.m_2 composer2 = (Y.m_2) composer;
                    ((Integer) obj).getClass();
                    int changed = Y.d_2.V(1);
                    j4.c_2 onEndChange = (j4.c_2) this.modifier;
                    k0.o_2 modifier = this.state;
                    TimeWindowPicker.TimeRangeFields((LocalTime) this.first, (LocalTime) this.second, this.onChange, onEndChange, modifier, composer2, changed);
                    return F_2.a;
                }
        }
    }
}
