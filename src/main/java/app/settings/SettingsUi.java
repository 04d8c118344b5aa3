/*
 * Static Java wrappers that forward to the settings composables in SettingsUiContent, passing the
 * caller's composer through.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Settings-screen building blocks, called with an explicit composer by generated-form code. */
public final class SettingsUi {
    private SettingsUi() {
    }

    /**
     * Only the changed bits under mask 14 are passed on; for example, 22 reaches
     * SettingsSectionHeader as 6.
     */
    public static void SectionHeader(String text, Composer composer, int changed) {
        SettingsUiContentKt.SettingsSectionHeader(text, composer, changed & 14);
    }

    public static void SettingsContainer(Function2 content, Composer composer, int changed) {
        SettingsUiContentKt.SettingsSectionContainer(content, composer, changed & 14);
    }

    /**
     * changed is not forwarded; this call always passes 0.
     */
    public static void SettingsRow(Function2 icon, String title, String subtitle, Function0 onClick, Composer composer, int changed) {
        SettingsUiContentKt.SettingsSectionRow(icon, title, subtitle, onClick, composer, 0);
    }

    /**
     * As with SettingsRow, the changed mask is always sent as 0.
     */
    public static void SwitchRow(String label, boolean checked, Function0 onToggle, Composer composer, int changed) {
        SettingsUiContentKt.SettingsSwitchRow(label, checked, onToggle, composer, 0);
    }
}
