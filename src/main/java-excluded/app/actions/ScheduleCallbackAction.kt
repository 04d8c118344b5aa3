package app.actions

// The else branch of app/actions/ScheduleCallbackAction.kt invoke(), unchanged: WorkManager's
// WorkForegroundUpdater.setForegroundAsync body (Processor.startForeground), with the original imports.

import android.content.Context
import android.content.Intent
import androidx.work.ForegroundInfo
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.model.WorkSpec
import java.util.UUID

/*
            else -> {
                /** The setForegroundAsync() handler: moves the work to the foreground and asks
                 *  the foreground service to show the work's notification. */
                val updater = source as z2.l
                val id = holder as UUID
                val foregroundInfo = data as ForegroundInfo
                val context = target as Context

                val workSpecId = id.toString()
                val workSpec: WorkSpec? = updater.c.getWorkSpec(workSpecId)
                // A missing or finished work spec means the worker already returned its Result, so
                // moving it to the foreground is refused.
                if (workSpec == null || workSpec.state.isFinished) {
                    throw IllegalStateException(
                        "Calls to setForegroundAsync() must complete before a " +
                            "ListenableWorker signals completion of work by returning an " +
                            "instance of Result.",
                    )
                }

                val processor = updater.b
                // All moves between the pending and foreground maps happen under this lock, so one
                // work item is never in both maps or started twice.
                synchronized(processor.k) {
                    p2.A_2.e().f(q2.e_2.l, "Moving WorkSpec ($workSpecId) to the foreground")
                    // Removal from the pending map makes the move happen once; a second call finds
                    // nothing and starts no service.
                    val pendingWork = processor.g.remove(workSpecId) as q2.I_2?
                    if (pendingWork != null) {
                        // The wake lock is created once and kept while work runs in the foreground.
                        if (processor.a == null) {
                            val wakeLock = z2.h_2.a(processor.b, "ProcessorForegroundLck")
                            processor.a = wakeLock
                            wakeLock.acquire()
                        }
                        // The work is recorded as foreground before its service is started, so the
                        // service sees it as foreground work.
                        processor.f.put(workSpecId, pendingWork)
                        val startIntent = x2.a_2.a(processor.b, h0.a_2.g(pendingWork.a), foregroundInfo)
                        processor.b.startForegroundService(startIntent)
                    }
                }

                // The notify intent names both the work spec id and its generation, so a
                // notification for an older generation of the same work can be told apart.
                val generationalId = h0.a_2.g(workSpec)
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.action = "ACTION_NOTIFY"
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification)
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
                intent.putExtra("KEY_GENERATION", generationalId.b)
                // The notify intent is sent even when the work was already in the foreground, so a
                // repeat call only updates the notification.
                context.startService(intent)
                return null
            }
*/
