/*
 * Routes one invoke call to one of fourteen screen composables picked by kind, casting the stored
 * value, onChange and state to what that composable takes. For most kinds the value is a domain
 * object, such as Category, CompletionType, Set, LocalTime or List. For kinds 5 and 6 and the
 * default branch, the value is a j4.a_2 callback and state is a view model. onChange is stored as
 * W3.f_2 and read as j4.c_2 or j4.a_2 depending on kind. Every branch returns F_2.a.
 */
package app.schedule.ui;

import W3.F_2;

import app.action.ActionsViewModel;
import app.action.CreateEditViewModel;

import app.actionviews.ActionComposables;

import app.compose.ComposeIconsKt;

import app.graph.GraphUtils;

import app.home.DateOption;
import app.home.MonthSummary;

import app.link.LinkCheckScreens;

import feature.link.LinkCheckStatus;

import app.options.OptionState;
import app.options.OptionValue;

import app.prompts.PromptComposables;

import app.proxy.Composables;

import app.reminders.ReminderViewModel;

import app.results.ResultCallback;

import app.settings.SettingsUi;

import com.tordator.app.core.domain.model.Category;
import com.tordator.app.core.domain.model.CompletionType;
import com.tordator.app.core.domain.model.PromptStyle;

import java.time.LocalTime;
import java.util.List;
import java.util.Set;

public final class ScreenContent implements j4.e_2 {
    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * Holds a different type for each kind. A value that does not match the kind fails only at
     * invoke, with ClassCastException.
     */
    public final Object value;
    /**
     * Declared W3.f_2 but always cast. It is read as j4.c_2 for kinds 0 to 5, 7, 10 and 11, and as
     * j4.a_2 for kinds 6, 8, 9, 12 and the default branch.
     */
    public final W3.f_2 onChange;
    /**
     * Usually a k0.o_2. Kinds 4 and 12 store a j4.a_2, kind 5 an ActionsViewModel, kind 6 a
     * CreateEditViewModel, and the default branch a ReminderViewModel.
     */
    public final Object state;

    public ScreenContent(int flags, int kind, W3.f_2 onChange, Object value, Object state) {
        this.kind = kind;
        this.value = value;
        this.onChange = onChange;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int kind = this.kind;
        // The composer cast and the check that the second argument is a non-null Integer happen
        // once, before the switch, so a bad argument throws for every kind.
        Y.m_2 composer2 = (Y.m_2) composer;
        ((Integer) obj).getClass();
        // Any kind outside 0 to 12, negative values included, reaches the default branch and calls
        // ReminderSettings.
        switch (kind) {
            case 0:
                {
                    // Kinds 0, 4 and 11 pass 385 to Y.d_2.V, kinds 7 to 9 pass 9, and the rest
                    // pass 1. The constant is fixed per branch, not taken from the invoke
                    // argument.
                    int changed = Y.d_2.V(385);
                    j4.c_2 onChange = (j4.c_2) this.onChange;
                    k0.o_2 state = (k0.o_2) this.state;
                    GraphUtils.CategoryPicker((Category) value, onChange, state, composer2, changed);
                    return F_2.a;
                }
            case 1:
                {
                    int changed = Y.d_2.V(1);
                    j4.c_2 onChange = (j4.c_2) this.onChange;
                    k0.o_2 state = (k0.o_2) this.state;
                    ActionComposables.CompletionTypePicker((CompletionType) value, onChange, state, composer2, changed);
                    return F_2.a;
                }
            case 2:
                {
                    int changed = Y.d_2.V(1);
                    j4.c_2 onChange = (j4.c_2) this.onChange;
                    k0.o_2 state = (k0.o_2) this.state;
                    SelectionPickers.SetPicker((Set) value, onChange, state, composer2, changed);
                    return F_2.a;
                }
            case 3:
                {
                    int changed = Y.d_2.V(1);
                    j4.c_2 onChange = (j4.c_2) this.onChange;
                    k0.o_2 state = (k0.o_2) this.state;
                    PromptComposables.PromptStylePicker((PromptStyle) value, onChange, state, composer2, changed);
                    return F_2.a;
                }
            case 4:
                {
                    int changed = Y.d_2.V(385);
                    j4.c_2 onChange = (j4.c_2) this.onChange;
                    j4.a_2 state = (j4.a_2) this.state;
                    TimeWindowPicker.TimePickerField((LocalTime) value, onChange, state, composer2, changed);
                    return F_2.a;
                }
            case 5:
                {
                    int changed = Y.d_2.V(1);
                    j4.c_2 onChange = (j4.c_2) this.onChange;
                    ActionsViewModel state = (ActionsViewModel) this.state;
                    // value is read as a j4.a_2 callback and state as an ActionsViewModel. The
                    // view model is passed through here, not created.
                    ActionComposables.ActionEditor((j4.a_2) value, onChange, state, composer2, changed);
                    return F_2.a;
                }
            case 6:
                {
                    int changed = Y.d_2.V(1);
                    j4.a_2 onChange = (j4.a_2) this.onChange;
                    CreateEditViewModel state = (CreateEditViewModel) this.state;
                    // In this branch both value and onChange are j4.a_2 callbacks, unlike kind 5,
                    // where onChange is a j4.c_2.
                    ComposeIconsKt.ActionForm((j4.a_2) value, onChange, state, composer2, changed);
                    return F_2.a;
                }
            case 7:
                {
                    int changed = Y.d_2.V(9);
                    j4.c_2 onChange = (j4.c_2) this.onChange;
                    k0.o_2 state = (k0.o_2) this.state;
                    Composables.OptionEditor((OptionValue) value, onChange, state, composer2, changed);
                    return F_2.a;
                }
            case 8:
                {
                    int changed = Y.d_2.V(9);
                    j4.a_2 onChange = (j4.a_2) this.onChange;
                    k0.o_2 state = (k0.o_2) this.state;
                    GraphUtils.OptionStateCard((OptionState) value, onChange, state, composer2, changed);
                    return F_2.a;
                }
            case 9:
                {
                    int changed = Y.d_2.V(9);
                    j4.a_2 onChange = (j4.a_2) this.onChange;
                    k0.o_2 state = (k0.o_2) this.state;
                    ComposeIconsKt.MonthSummaryCard((MonthSummary) value, onChange, state, composer2, changed);
                    return F_2.a;
                }
            case 10:
                {
                    int changed = Y.d_2.V(1);
                    j4.c_2 onChange = (j4.c_2) this.onChange;
                    k0.o_2 state = (k0.o_2) this.state;
                    ResultCallback.DateOptionPicker((DateOption) value, onChange, state, composer2, changed);
                    return F_2.a;
                }
            case 11:
                {
                    int changed = Y.d_2.V(385);
                    j4.c_2 onChange = (j4.c_2) this.onChange;
                    k0.o_2 state = (k0.o_2) this.state;
                    PromptComposables.ListEditor((List) value, onChange, state, composer2, changed);
                    return F_2.a;
                }
            case 12:
                {
                    int changed = Y.d_2.V(1);
                    j4.a_2 onChange = (j4.a_2) this.onChange;
                    j4.a_2 state = (j4.a_2) this.state;
                    // Both callbacks here are j4.a_2, read from onChange and state respectively.
                    LinkCheckScreens.LinkCheckStatusContent((LinkCheckStatus) value, onChange, state, composer2, changed);
                    return F_2.a;
                }
            default:
                {
                    int changed = Y.d_2.V(1);
                    j4.a_2 onChange = (j4.a_2) this.onChange;
                    ReminderViewModel state = (ReminderViewModel) this.state;
                    SettingsUi.ReminderSettings((j4.a_2) value, onChange, state, composer2, changed);
                    return F_2.a;
                }
        }
    }
}
