package app.policy.wire;

import W3.F_2;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.T_2;
import androidx.work.impl.WorkDatabase;

import app.history.HistoryUiState;
import app.history.HistoryViewModel;
import app.home.MonthSummary;
import app.update.UpdatePrefs;

import feature.link.ConnectStep;
import feature.link.LinkViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptorImpl;

import x4.c0_2;

/**
 * Runs one of several unrelated actions on target, chosen by kind. target must have the type that
 * the matching branch casts to, or invoke throws ClassCastException.
 */
public final class DeferredAction implements j4.a_2 {
    public DeferredAction(int constructorId, Object target) {
        this.kind = constructorId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        F_2 unit = F_2.a;

        switch (this.kind) {
            case 0:
                // Mode 0 is Context.MODE_PRIVATE.
                return ((PolicyStore) target).context.getSharedPreferences("prompt_policy", 0);

            case 1:
                HistoryViewModel historyViewModel = (HistoryViewModel) target;
                // Retries until the compare-and-set succeeds, so an update another thread makes
                // between the read and the write is not lost.
                while (true) {
                    c0_2 stateFlow = historyViewModel.uiState;
                    Object value = stateFlow.getValue();
                    HistoryUiState historyUiState = (HistoryUiState) value;


                    HistoryUiState updated = HistoryUiState.copy(historyUiState, null, null, null, null, null, 31);

                    if (stateFlow.i(value, updated)) {
                        return unit;
                    }


                }

            case 2:
                MonthSummary summary = (MonthSummary) target;
                float ratio = 0.0f;
                // When nothing is scheduled the ratio stays 0 instead of dividing by zero; 3
                // completed of 4 gives 0.75.
                if (summary.totalScheduled != 0) {
                    ratio = (float) summary.completed / summary.totalScheduled;
                }
                return g3.c_2.f(ratio, 0.0f, 1.0f);

            case 3:
                j4.a_2 callback = (j4.a_2) target;

                // A null callback makes this a no-op.
                if (callback != null) {
                    callback.invoke();
                }

                return unit;

            case 4:
                LinkViewModel linkViewModel = (LinkViewModel) target;
                linkViewModel.dismissStatus();
                u4.c0_2 pendingJob = linkViewModel.pendingJob;
                // Any earlier job gets a(null) before the field is replaced by the newly launched
                // ConnectStep.
                if (pendingJob != null) {
                    pendingJob.a(null);
                }
                linkViewModel.pendingJob = u4.w_2.r(T_2.j(linkViewModel), null, null, new ConnectStep(linkViewModel, null), 3);

                return unit;

            case 5:
                return ((List) target).size();


            case 6:
                return SerialDescriptorImpl.a((SerialDescriptorImpl) target);

            case 7:
                ComponentActivity activity = (ComponentActivity) target;

                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(268435456);
                activity.startActivity(intent);
                return unit;


            case 8:
                return ((UpdatePrefs) target).context.getSharedPreferences("tordator_update_prompt", 0);

            case 9:
                q2.o_2 continuation = (q2.o_2) target;
                continuation.getClass();
                z2.a_2.a(continuation);
                return unit;


            default:
                // Cancels every scheduled job, resets the scheduled state and schedules the work again.
                q2.s_2 manager = (q2.s_2) target;
                manager.getClass();
                int sdkInt = Build.VERSION.SDK_INT;

                String tag = t2.c_2.w;
                Context applicationContext = manager.g;
                if (sdkInt >= 34) {
                    t2.a_2.b(applicationContext).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) applicationContext.getSystemService("jobscheduler");

                ArrayList pendingJobs = t2.c_2.e(applicationContext, jobScheduler);

                // A null or empty list skips cancelling. Only jobs returned by t2.c_2.e are
                // cancelled here.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    Iterator iterator = pendingJobs.iterator();
                    while (iterator.hasNext()) {
                        JobInfo jobInfo = (JobInfo) iterator.next();

                        t2.c_2.b(jobScheduler, jobInfo.getId());


                    }
                }
                WorkDatabase workDatabase = manager.i;
                // Runs after the jobs are cancelled and before q2.j_2.b schedules the work again.
                workDatabase.workSpecDao().resetScheduledState();
                q2.j_2.b(manager.h, workDatabase, manager.k);

                return unit;

        }
    }

    public final int kind;
    public final Object target;
}
