package app.reminder

/** The marker and poster a [ReminderReporter] uses. */
class ReminderBuilder(val marker: ReminderMarker, val poster: ReminderPoster)
