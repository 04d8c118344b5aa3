/*
 * Sets up the app's background work when the process starts. Hilt injects the worker factory and
 * the reminder scheduler, and WorkManager builds its workers through that factory. On every start,
 * onCreate registers the actions notification channel, arms the daily reminder alarm, schedules
 * the next daily reset and enqueues the once-a-day maintenance work.
 */
package com.tordator.app

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.reminder.ReminderAlarmScheduler
import app.work.AppWorkerFactory
import com.tordator.app.service.notification.DailyMaintenanceWorker
import com.tordator.app.service.notification.DailyResetWorker
import com.tordator.ssvstudio.R
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The application. Hilt_TordatorApp.onCreate sets [workerFactory] and [reminderScheduler] before
 * this onCreate body runs.
 */
@HiltAndroidApp
class TordatorApp : Hilt_TordatorApp(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: AppWorkerFactory

    @Inject
    lateinit var reminderScheduler: ReminderAlarmScheduler

    // WorkManager is initialised on demand from this configuration, so its workers come from the
    // app's worker factory.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()
        // Registering a channel whose id already exists leaves that channel as it is, so doing
        // this on every start does not duplicate it.
        createNotificationChannel()
        reminderScheduler.scheduleDailyAlarm()
        DailyResetWorker.scheduleNextReset(this)
        // KEEP leaves an already enqueued maintenance run in place on later starts.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "DailyMaintenanceWorker",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<DailyMaintenanceWorker>(1, TimeUnit.DAYS).build(),
        )
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            "tordator_actions_v2",
            getString(R.string.notif_channel_actions),
            NotificationManager.IMPORTANCE_HIGH,
        )
        // getSystemService may return null, and then no channel is created.
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }
}
