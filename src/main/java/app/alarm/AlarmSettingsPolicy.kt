package app.alarm

import app.data.prefs.SyncSettings

/**
 * The settings the one-time escalation carry-over reads and marks.
 */
class AlarmSettingsPolicy(val store: SyncSettings)
