package app.reminders

/**
 * Restores the stored link state of the device.
 */
internal suspend fun ReminderViewModel.loadActions() {
    deviceLink.restoreAccount()
}
