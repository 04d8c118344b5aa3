package app.reminders

/**
 * Only fetches the device token; the result is not kept.
 */
internal suspend fun ReminderViewModel.loadActions() {
    deviceLink.getToken()
}
