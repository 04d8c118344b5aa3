package app.reminders

/** The reminder settings screen's state: the reset dialog flag and the permission flag. */
data class ReminderUiState(
    val loaded: Boolean,
    val hasPermission: Boolean,
)
