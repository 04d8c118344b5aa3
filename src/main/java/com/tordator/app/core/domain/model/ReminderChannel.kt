/*
 * Reminder delivery targets, and the rule for whether the device itself notifies.
 */
package com.tordator.app.core.domain.model

/**
 * Where reminders go. key is the value stored in the preferences and sent to the server as
 * notifyChannel ("BOTH", "TELEGRAM", "DEVICE").
 */
enum class ReminderChannel(val key: String) {
    BOTH("BOTH"),
    TELEGRAM("TELEGRAM"),
    DEVICE("DEVICE");

    /** A Telegram-only channel leaves the device silent only while Telegram is linked. */
    fun deviceShouldNotify(telegramLinked: Boolean): Boolean = this != TELEGRAM || !telegramLinked

    /**
     * Matching is exact and case-sensitive, so "device" maps to BOTH, not DEVICE.
     */
    companion object {
        /** An unknown or missing key gives BOTH. */
        fun fromKey(key: String?): ReminderChannel = entries.firstOrNull { it.key == key } ?: BOTH
    }
}
