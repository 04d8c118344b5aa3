/*
 * Restores reminder scheduling after the device boots or the app is updated. On either broadcast
 * it loads every active action from the repository and passes the list to the scheduler on a
 * background IO coroutine. goAsync keeps the broadcast alive until that work ends.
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

@AndroidEntryPoint
class BootReceiver : Hilt_BootReceiver() {

    @Inject
    lateinit var scheduler: ReminderAlarmScheduler

    @Inject
    lateinit var actionRepository: ActionRepository

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt injects the lateinit fields inside super.onReceive, so this call must run before
        // any field is read.
        super.onReceive(context, intent)
        val bootActions = listOf(
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED
        )
        // Any other action returns here, before goAsync, so there is no pending result to finish.
        if (intent.action !in bootActions) return

        val pendingResult = goAsync()
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            // Re-read all active actions and reschedule their reminders.
            try {
                val actions = actionRepository.getAllActive()
                scheduler.rescheduleActions(actions)
            } catch (e: Exception) {
            } finally {
                // Sits in finally so the broadcast is released whether the reschedule succeeds or
                // throws.
                pendingResult.finish()
            }
        }
    }
}
