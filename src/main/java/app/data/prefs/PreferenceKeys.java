package app.data.prefs;

import app.mapping.PreferenceKey;

/**
 * Storage key names for user settings. Renaming a string orphans values already saved under the
 * old name.
 */
public abstract class PreferenceKeys {
    public static final PreferenceKey reminderChannel = new PreferenceKey("reminder_channel");
    public static final PreferenceKey onboardingCompleted = new PreferenceKey("onboarding_completed");
    public static final PreferenceKey telegramLinked = new PreferenceKey("telegram_linked");
    public static final PreferenceKey defaultSnoozeMinutes = new PreferenceKey("default_snooze_minutes");
    public static final PreferenceKey defaultPromptStyle = new PreferenceKey("default_prompt_style");
    public static final PreferenceKey themeMode = new PreferenceKey("theme_mode");
    public static final PreferenceKey escalationStyleCarried = new PreferenceKey("escalation_style_carried");
}
