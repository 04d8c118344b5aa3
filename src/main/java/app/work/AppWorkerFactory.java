/*
 * Builds WorkManager workers by looking up a provider under the requested worker class name and
 * choosing what to construct from the numeric id of the pair that provider yields. Id 0 builds a
 * DailyMaintenanceWorker, id 1 a DailyResetWorker, and any other id a HabitSyncWorker. Each worker
 * is wired with dependencies pulled from the pair's AppComponent providers. An unregistered class
 * name gives null, which WorkManager treats as a cue to try its default construction.
 */
package app.work;

import app.component.AppComponent;
import app.component.IdProviderPair;
import app.data.prefs.SyncSettings;
import app.reminder.ReminderAlarmScheduler;
import app.sync.SyncGateFactory;
import suggest.EscalationChecker;
import app.policy.wire.MissedActionTracker;
import app.alarm.AlarmMarker;
import app.alarm.AlarmSettingsPolicy;
import app.sync2.SyncStateStore;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.tordator.app.core.domain.repository.ActionRepository;
import com.tordator.app.core.domain.repository.CompletionRepository;
import com.tordator.app.feature.sync.HabitSyncWorker;
import com.tordator.app.service.notification.DailyMaintenanceWorker;
import com.tordator.app.service.notification.DailyResetWorker;

import javax.inject.Provider;

/**
 * Creates workers from the providers registered under their class names.
 */
public final class AppWorkerFactory extends WorkerFactory {
    /**
     * Keyed by the worker class name string WorkManager passes in. Values must be Provider
     * instances yielding IdProviderPair; any other value type fails with ClassCastException in
     * createWorker.
     */
    public final ImmutableMap providers;

    public AppWorkerFactory(ImmutableMap providers) {
        super();
        this.providers = providers;
    }

    @Override
    public final ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters params) {
        ListenableWorker worker;
        Provider workerProvider = (Provider) providers.get(workerClassName);
        if (workerProvider != null) {
            // The pair's id selects the branch below, and its provider field carries the
            // AppComponent that every dependency is taken from.
            IdProviderPair idProviderPair = (IdProviderPair) workerProvider.get();
            switch (idProviderPair.id) {
                case 0: {
                    AppComponent component = idProviderPair.provider.appComponent;
                    ActionRepository actionRepository = (ActionRepository) component.actionRepo.get();
                    // actionRepo.get() is called separately for the worker and for the tracker;
                    // whether they share one repository depends on how that provider is scoped.
                    MissedActionTracker missedActionTracker = new MissedActionTracker((ActionRepository) component.actionRepo.get(), (CompletionRepository) component.completionRepo.get(), component.repositoriesWithScheduler());
                    ReminderAlarmScheduler reminderAlarmScheduler = (ReminderAlarmScheduler) component.workScheduler.get();
                    EscalationChecker escalationChecker = new EscalationChecker((ActionRepository) component.actionRepo.get(), (AlarmMarker) component.actionStore.get(), (AlarmSettingsPolicy) component.settingsRepo.get());
                    worker = new DailyMaintenanceWorker(appContext, params, actionRepository, missedActionTracker, reminderAlarmScheduler, escalationChecker);
                    break;
                }
                case 1: {
                    DailyResetWorker.Companion companion = DailyResetWorker.Companion;
                    AppComponent component2 = idProviderPair.provider.appComponent;
                    ActionRepository actionRepository2 = (ActionRepository) component2.actionRepo.get();
                    // Here a single repository fetched above feeds the tracker, while the worker
                    // gets the result of a second get() call.
                    MissedActionTracker missedActionTracker2 = new MissedActionTracker(actionRepository2, (CompletionRepository) component2.completionRepo.get(), component2.repositoriesWithScheduler());
                    worker = new DailyResetWorker(appContext, params, missedActionTracker2, (ActionRepository) component2.actionRepo.get(), (ReminderAlarmScheduler) component2.workScheduler.get());
                    break;
                }
                // Every id other than 0 and 1 lands here, so an unexpected id yields a
                // HabitSyncWorker rather than failing.
                default: {
                    AppComponent component3 = idProviderPair.provider.appComponent;
                    worker = new HabitSyncWorker(appContext, params, (SyncSettings) component3.settings.get(), SyncGateFactory.create(component3.alarmScheduler), (SyncStateStore) component3.store.get());
                    break;
                }
            }
            return worker;
        }
        // Returning null instead of throwing lets WorkManager fall back to its own worker creation
        // for classes not registered in the map.
        return null;
    }
}
