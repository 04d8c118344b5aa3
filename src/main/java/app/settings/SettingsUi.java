package app.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Settings-screen building blocks, called with an explicit composer by generated-form code. */
public final class SettingsUi {
    private SettingsUi() {
    }

    public static void SectionHeader(String text, Composer composer, int changed) {
        SettingsUiContentKt.SettingsSectionHeader(text, composer, changed & 14);
    }

    public static void SettingsContainer(Function2 content, Composer composer, int changed) {
        SettingsUiContentKt.SettingsSectionContainer(content, composer, changed & 14);
    }
}
