package app.data.prefs;

import androidx.datastore.preferences.core.Preferences;

/**
 * Storage key names for user settings. Renaming a string orphans values already saved under the
 * old name.
 */
public abstract class PreferenceKeys {
    public static final Preferences.Key<String> reminderChannel = new Preferences.Key<>("reminder_channel");
    public static final Preferences.Key<Boolean> onboardingCompleted = new Preferences.Key<>("onboarding_completed");
    public static final Preferences.Key<Boolean> telegramLinked = new Preferences.Key<>("telegram_linked");
    public static final Preferences.Key<Integer> defaultSnoozeMinutes = new Preferences.Key<>("default_snooze_minutes");
    public static final Preferences.Key<String> defaultPromptStyle = new Preferences.Key<>("default_prompt_style");
    public static final Preferences.Key<String> themeMode = new Preferences.Key<>("theme_mode");
    public static final Preferences.Key<Boolean> escalationStyleCarried = new Preferences.Key<>("escalation_style_carried");
}
