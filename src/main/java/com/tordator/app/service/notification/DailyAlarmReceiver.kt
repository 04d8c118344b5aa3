/*
 * Handles an alarm broadcast by loading every active action and handing the list to the scheduler
 * on an IO coroutine. goAsync holds the broadcast open until that finishes.
 */
package com.tordator.app.service.notification

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.reminder.ReminderAlarmScheduler
import com.tordator.app.core.domain.repository.ActionRepository

/**
 * Re-reads all active actions and reschedules their reminders.
 */
@AndroidEntryPoint
class DailyAlarmReceiver : Hilt_DailyAlarmReceiver() {

    @Inject
    lateinit var scheduler: ReminderAlarmScheduler

    @Inject
    lateinit var actionRepository: ActionRepository

    override fun onReceive(context: Context, intent: Intent) {
        // Runs first because Hilt fills the injected fields here.
        super.onReceive(context, intent)
        // No intent action is checked, so every broadcast delivered to this receiver triggers a
        // full reschedule.
        val pendingResult = goAsync()
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                val actions = actionRepository.getAllActive()
                scheduler.rescheduleActions(actions)
            } catch (e: Exception) {
            } finally {
                // Runs on success and on a caught failure alike, so the broadcast is always
                // released.
                pendingResult.finish()
            }
        }
    }
}
