/*
 * Packs several small deferred tasks into one Function0, with the kind fixed at construction
 * choosing which branch invoke runs. Each branch casts target to the type it expects, so a kind
 * paired with the wrong target fails with ClassCastException on invoke. The branches read shared
 * preferences, clear one field of the history UI state, compute a clamped completion ratio, run an
 * optional callback, restart a link connection coroutine, count a list or open the exact-alarm
 * settings screen. Any other kind returns Unit.
 */
package app.policy.wire;

import kotlin.Unit;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelKt;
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

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DeferredAction implements kotlin.jvm.functions.Function0 {
    /**
     * The kind selects the switch branch in invoke, and target must match the cast made there;
     * both fields are final, so one instance always runs the same branch.
     */
    public DeferredAction(int constructorId, Object target) {
        this.kind = constructorId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;

        switch (this.kind) {
            case 0:
                // Mode 0 is Context.MODE_PRIVATE; the preferences object is looked up again on
                // every invoke.
                return ((PolicyStore) target).getContext().getSharedPreferences("prompt_policy", 0);

            case 1:
                HistoryViewModel historyViewModel = (HistoryViewModel) target;
                // Compare-and-set retry loop: if another writer changes the flow between getValue
                // and compareAndSet, the copy is rebuilt from the fresh value rather than
                // overwriting that change.
                while (true) {
                    MutableStateFlow stateFlow = historyViewModel.getUiState();
                    Object value = stateFlow.getValue();
                    HistoryUiState historyUiState = (HistoryUiState) value;


                    // Every field is carried over except the last, which is set to null.
                    HistoryUiState updated = historyUiState.copy(historyUiState.getAvailableCategories(), historyUiState.getSelectedCategory(), historyUiState.getActionStats(), historyUiState.getDayGroups(), historyUiState.isLoading(), null);

                    if (stateFlow.compareAndSet(value, updated)) {
                        return unit;
                    }


                }

            case 2:
                MonthSummary summary = (MonthSummary) target;
                float ratio = 0.0f;
                // A zero total would divide by zero, so the ratio stays 0. With 3 of 4 completed
                // it is 0.75; with 5 of 4 the 1.25 is clamped to 1.0.
                if (summary.totalScheduled != 0) {
                    ratio = (float) summary.completed / summary.totalScheduled;
                }
                return kotlin.ranges.RangesKt.coerceIn(ratio, 0.0f, 1.0f);

            case 3:
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) target;

                // A null callback is allowed and just yields Unit.
                if (callback != null) {
                    callback.invoke();
                }

                return unit;

            case 4:
                LinkViewModel linkViewModel = (LinkViewModel) target;
                linkViewModel.dismissStatus();
                // The earlier connect job is cancelled before the new one replaces it in
                // pendingJob, so a stale attempt is not left running untracked.
                kotlinx.coroutines.Job pendingJob = linkViewModel.getPendingJob();
                if (pendingJob != null) {
                    pendingJob.cancel(null);
                }
                linkViewModel.setPendingJob(kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(linkViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConnectStep(linkViewModel, null)));

                return unit;

            case 5:
                // Returns the size boxed as an Integer, not Unit.
                return ((List) target).size();


            case 7:
                ComponentActivity activity = (ComponentActivity) target;

                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setFlags(268435456);
                activity.startActivity(intent);
                return unit;


            case 8:
                return ((UpdatePrefs) target).getContext().getSharedPreferences("tordator_update_prompt", 0);

            // Kinds without a branch leave target untouched and return Unit.
            default:
                // Kinds 6, 9 and the rest are library internals: src/main/java-excluded/app/policy/wire/DeferredAction.java
                return unit;

        }
    }

    public final int kind;
    public final Object target;
}
