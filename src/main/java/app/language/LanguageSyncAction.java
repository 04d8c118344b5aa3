package app.language;

import W3.F_2;

import Y.Y_2;

import j4.a_2;

import u4.w_2;

import z4.c_2;

import java.util.List;

public final class LanguageSyncAction implements a_2 {
    public final Y_2 changedFlag;
    public final Y_2 languageState;
    public final c_2 scope;
    public final Language settings;

    public LanguageSyncAction(Language settings, c_2 scope, Y_2 languageState, Y_2 changedFlag) {
        this.settings = settings;
        this.scope = scope;
        this.languageState = languageState;
        this.changedFlag = changedFlag;
    }

    @Override
    public final Object invoke() {
        Language langSettings = this.settings;
        String tag = langSettings.tag;
        List languages = LanguageSettings.languages;
        // Nothing happens when the tag already equals the current state, so repeated calls do not
        // start extra work.
        if (!tag.equals((String) this.languageState.getValue())) {
            this.languageState.setValue(tag);
            // The state and flag are set before the coroutine starts, so observers see the change
            // at once.
            this.changedFlag.setValue(true);
            LanguageSyncBlock block = new LanguageSyncBlock(langSettings, null);
            // The sync work is launched in the given scope and does not block this call.
            w_2.r(this.scope, null, null, block, 3);
        }
        return F_2.a;
    }
}
