/*
 * A no-argument callback that pushes the chosen language into Compose state and starts background
 * work for it. When invoked, it compares the settings' tag with the tag held in languageState.
 * Only when they differ does it store the new tag, set changedFlag to true and launch a
 * LanguageSyncBlock in the given scope.
 */
package app.language;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

public final class LanguageSyncAction implements Function0<Object> {
    public final MutableState changedFlag;
    public final MutableState languageState;
    public final CoroutineScope scope;
    public final Language settings;

    public LanguageSyncAction(Language settings, CoroutineScope scope, MutableState languageState, MutableState changedFlag) {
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
        // Choosing the tag that is already current does nothing: no flag is raised and no
        // coroutine is launched.
        if (!tag.equals((String) this.languageState.getValue())) {
            this.languageState.setValue(tag);
            this.changedFlag.setValue(true);
            LanguageSyncBlock block = new LanguageSyncBlock(langSettings, null);
            // invoke does not wait for the launched block to finish. By the time it returns Unit,
            // both state values are already updated.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        }
        return Unit.INSTANCE;
    }
}
