/*
 * Application base that owns the app-wide component manager. On its first onCreate it fills two
 * fields of the TordatorApp instance. One is a worker factory mapping three worker class names to
 * providers from the app component; the other is a reminder scheduler taken from that component.
 * Both are set before super.onCreate runs.
 */
package com.tordator.app;

import app.component.AppComponent;
import app.component.AppSingletonEntryPoint;

import app.work.AppWorkerFactory;

import com.google.common.collect.ImmutableMap;

import app.reminder.ReminderAlarmScheduler;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.bridge.DispatchWrapper;

public abstract class Hilt_TordatorApp extends Application implements GeneratedComponentManagerHolder {
    /**
     * Created with the instance; both component accessors below return this same manager.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new DispatchWrapper(8, this));
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final GeneratedComponentManager componentManager() {
        return this.componentManager;
    }

    @Override // android.app.Application
    public void onCreate() {
        // The injected flag makes the setup run only once, even if onCreate is called again on
        // this instance.
        if (!this.injected) {
            this.injected = true;
            // The cast assumes this object is a TordatorApp; any other subclass fails here with
            // ClassCastException.
            TordatorApp completeviaApp = (TordatorApp) UnsafeCasts.unsafeCast(this);
            // worker class names alternating with their providers
            Object[] workerEntries = new Object[6];
            AppComponent appComponent = (AppComponent) ((AppSingletonEntryPoint) this.componentManager.generatedComponent());
            // Names sit at even indexes, each followed by its provider at the next odd index.
            // ImmutableMap.of below reads them back in pairs and throws if two names are equal or
            // an entry is null.
            workerEntries[0] = "com.tordator.app.service.notification.DailyMaintenanceWorker";
            workerEntries[1] = appComponent.rootProvider;
            workerEntries[2] = "com.tordator.app.service.notification.DailyResetWorker";
            workerEntries[3] = appComponent.secondaryProvider;
            workerEntries[4] = "com.tordator.app.feature.sync.HabitSyncWorker";
            workerEntries[5] = appComponent.tertiaryProvider;
            // Each provider is checked against its name when the map is built, so a missing
            // binding fails here rather than when a job first runs.
            completeviaApp.workerFactory = new AppWorkerFactory(ImmutableMap.of(workerEntries[0], workerEntries[1], workerEntries[2], workerEntries[3], workerEntries[4], workerEntries[5]));
            // The provider's result is cast to ReminderAlarmScheduler, so it must yield that type.
            Object obj = appComponent.workScheduler.get();
            completeviaApp.reminderScheduler = (ReminderAlarmScheduler) obj;
        }
        super.onCreate();
    }
}
