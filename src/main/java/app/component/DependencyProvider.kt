/*
 * Builds each object of the graph for AppComponent, chosen by the integer that the provider was
 * created with. get handles indices 0, 1, 12 and 13 inline and hands every other known index to
 * other. Any unknown index throws AssertionError. Each branch fetches its own dependencies through
 * the AppComponent provider fields, so building one object can recursively build others, such as
 * the database, the HttpClient or the settings. Where a dependency would close a cycle or should
 * wait, the branch passes a DoubleCheck.lazy over the provider instead of calling get.
 */
package app.component

import androidx.room.Room
import com.tordator.app.core.data.db.AppDatabase
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import app.alarm.AlarmMarker
import app.alarm.AlarmSettingsPolicy
import suggest.AnalyticsEventLogger
import com.tordator.app.core.domain.repository.ActionRepository
import repository.RecurringActionRepository
import repository.CompletionRecordRepository
import app.repository.LocalAnalyticsRepository
import app.data.prefs.SyncSettings
import app.data.prefs.ChannelStore
import app.data.prefs.LocaleReader
import app.data.prefs.LocaleApplier
import app.sync2.SyncApiClient
import app.sync2.SyncManager
import app.sync2.SyncStateStore
import app.sync2.SyncCursor
import app.sync2.HabitSyncScheduler
import app.sync2.SyncDependencies
import app.update.UpdateChecker
import app.update.UpdateEnvironment
import app.update.UpdatePrefs
import app.update.InstallIdStore
import app.reminder.ReminderAlarmScheduler
import app.reminder.ReminderMarker
import app.reminder.ReminderPoster
import app.reminder.ReminderBuilder
import app.reminder.ReminderReporter
import com.tordator.app.core.http.HttpClient
import app.policy.wire.PolicyStore
import app.policy.wire.PolicyFetcher
import com.tordator.app.core.data.repository.TemplateRepositoryImpl
import feature.link.AccountSync
import feature.link.DeviceLinker
import app.device.DeviceLabel
import app.device.Clock
import app.device.VersionReader
import app.device.SyncState
import app.device.HabitSync
import app.device.PreferenceGate
import app.device.SyncGate
import feature.link.LinkApiClient
import feature.link.LinkApi
import feature.link.LinkStore
import app.device.LinkStorage
import app.keys.DeviceKeyStore
import feature.link.StateHolder
import kotlinx.coroutines.Dispatchers

/**
 * componentParam is fixed per instance, and every get builds a new object for it; reuse comes only
 * from the DoubleCheck or SingleCheck wrapper in AppComponent.
 */
class DependencyProvider<T>(@JvmField val appComponent: AppComponent, private val componentParam: Int) : Provider<T> {
    override fun get(): T {
        // For example, 1 builds the action repository here, 29 goes to other(29), and 47 or -1
        // throws AssertionError.
        return when (componentParam) {
            // Cases 0, 12 and 13 all yield IdProviderPair, told apart only by the second argument
            // 0, 1 or 2.
            0 -> IdProviderPair(this, 0) as T
            // Trace for actionRepo: this branch gets the database (case 2), actionStore (case 3,
            // which needs cases 4, 5 and 6) and completionSource (case 7, which is workScheduler's
            // value). It then builds the repository around the database's recurringActionDao.
            1 -> {
                val context = appComponent.database.get() as AppDatabase
                RecurringActionRepository(
                    context.recurringActionDao(),
                    appComponent.actionStore.get() as AlarmMarker,
                    appComponent.completionSource.get() as ReminderAlarmScheduler,
                ) as T
            }
            12 -> IdProviderPair(this, 1) as T
            13 -> IdProviderPair(this, 2) as T
            // Every number listed here must also have a branch in other; one listed but missing
            // there reaches other's AssertionError instead.
            2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46 -> other(componentParam)
            else -> throw AssertionError(componentParam)
        }
    }

    private fun other(component: Int): T {
        return when (component) {
            2 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule)
                // Room opens or creates the database file on the application context; the two
                // migrations carry version 1 to 2 and 2 to 3.
                Room.databaseBuilder(context, AppDatabase::class.java, "tordator.db").apply {
                    addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3)
                    // With no migration path from version 0, Room drops and recreates the tables
                    // instead of failing.
                    fallbackToDestructiveMigrationFrom(0)
                }.build() as T
            }
            8 -> ReminderAlarmScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule)) as T
            10 -> AlarmSettingsPolicy(appComponent.settings.get() as SyncSettings) as T
            // Cases 36 and 7 both return workScheduler's value, but case 7 casts it to
            // ReminderAlarmScheduler first, so a wrong type fails here with ClassCastException.
            36 -> appComponent.workScheduler.get() as T
            // The AlarmMarker needs the store (case 4) and the SyncCursor (case 5), and the
            // SyncCursor in turn needs the HabitSyncScheduler from workStore (case 6).
            3 -> AlarmMarker(appComponent.store.get() as SyncStateStore,appComponent.scheduler.get() as SyncCursor) as T
            4 -> SyncStateStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule)) as T
            5 -> SyncCursor(appComponent.workStore.get() as HabitSyncScheduler) as T
            6 -> HabitSyncScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule)) as T
            7 -> (appComponent.workScheduler.get() as ReminderAlarmScheduler) as T
            9 -> CompletionRecordRepository((appComponent.database.get() as AppDatabase).completionRecordDao()) as T
            11 -> SyncSettings(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule)) as T
            41 -> AnalyticsEventLogger(appComponent.analyticsRepository.get() as LocalAnalyticsRepository) as T
            42 -> LocalAnalyticsRepository((appComponent.database.get() as AppDatabase).localAnalyticsEventDao()) as T
            43 -> UpdateChecker(appComponent.baseTransport.get() as HttpClient,appComponent.keyStore.get() as InstallIdStore, ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule)) as T
            44 -> InstallIdStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule)) as T
            45 -> UpdateEnvironment(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule)) as T
            46 -> UpdatePrefs(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule)) as T
            // This HttpClient runs on Dispatchers.IO and is shared through baseTransport by cases
            // 16, 29, 38 and 43.
            17 -> {
                // Fails at creation if the configured base URL ends in a slash.
                val baseUrl = HttpClient.BASE_URL
                require(!baseUrl.endsWith("/")) { "base URL must not end in a slash" }
                HttpClient(Dispatchers.IO, baseUrl) as T
            }
            16 -> {
                val transport = appComponent.baseTransport.get() as HttpClient
                LinkApiClient(transport) as T
            }
            18 -> {
                val storage = appComponent.storage.get() as LinkStorage
                val cipher = appComponent.cipher.get() as StateHolder
                val settings = appComponent.settings.get() as SyncSettings
                // The last argument is a reference bound to this particular SyncSettings instance,
                // so LinkStore writes its flag into that object.
                LinkStore(storage, cipher, settings::setTelegramLinked) as T
            }
            19 -> LinkStorage(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule)) as T
            20 -> StateHolder(DeviceKeyStore(2)) as T
            21 -> DeviceLabel() as T
            22 -> Clock() as T
            24 -> ChannelStore(appComponent.settings.get() as SyncSettings) as T
            25 -> LocaleReader() as T
            26 -> LocaleApplier() as T
            38 -> PolicyFetcher(appComponent.baseTransport.get() as HttpClient,appComponent.notificationHelper.get() as PolicyStore) as T
            37 -> PolicyStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule)) as T
            39 -> TemplateRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule)) as T
            // Reaching preferenceGate here is the step that closes the cycle back to AccountSync.
            28 -> SyncManager(appComponent.syncApi.get() as SyncApiClient,appComponent.store.get() as SyncStateStore,appComponent.actionRepo.get() as ActionRepository,appComponent.preferenceGate.get() as PreferenceGate,appComponent.reporter.get() as ReminderReporter) as T
            29 -> {
                val transport = appComponent.baseTransport.get() as HttpClient
                SyncApiClient(transport) as T
            }
            35 -> VersionReader(appComponent.syncApi.get() as SyncApiClient) as T
            34 -> SyncState(appComponent.store.get() as SyncStateStore) as T
            27 -> HabitSync(appComponent.syncManager.get() as SyncManager) as T
            // DoubleCheck.lazy defers setBuilder.get until the gate first uses it, then keeps that
            // value; this is what allows case 30 to be built while setBuilder still has no
            // delegate.
            30 -> PreferenceGate(DoubleCheck.lazy<AccountSync>(appComponent.setBuilder as Provider<AccountSync>)) as T
            // Defers building DeviceLinker (case 15) until the SyncGate first asks for it.
            14 -> SyncGate(DoubleCheck.lazy<DeviceLinker>(appComponent.habitSync as Provider<DeviceLinker>)) as T
            // Reads setBuilder directly, so this branch must run only after AppComponent's init
            // block has set the delegate.
            15 -> DeviceLinker(
                appComponent.uploader.get() as LinkApi,
                appComponent.syncRepository.get() as LinkStore,
                appComponent.actionValidator.get() as DeviceLabel,
                appComponent.completionValidator.get() as Clock,
                appComponent.setBuilder.get() as AccountSync,
                appComponent.syncResolver.get() as HabitSync,
                appComponent.stateRepo.get() as SyncState,
                appComponent.remoteSource.get() as VersionReader,
            ) as T
            // A new ReminderBuilder is created for each ReminderReporter, while the marker and
            // poster come from their providers.
            31 -> ReminderReporter(ReminderBuilder(appComponent.marker.get() as ReminderMarker,appComponent.poster.get() as ReminderPoster)) as T
            32 -> ReminderMarker(appComponent.store.get() as SyncStateStore) as T
            33 -> ReminderPoster(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule)) as T
            40 -> {
                // The SyncGate from alarmScheduler (case 14) is wrapped lazily, so neither it nor
                // its DeviceLinker is built until SyncDependencies first uses it.
                SyncDependencies(
                    appComponent.settings.get() as SyncSettings,
                    DoubleCheck.lazy<SyncGate>(appComponent.alarmScheduler as Provider<SyncGate>),
                    appComponent.store.get() as SyncStateStore,
                    appComponent.workStore.get() as HabitSyncScheduler,
                ) as T
            }
            // Needs syncResolver (case 27), which leads through SyncManager back to
            // PreferenceGate; AppComponent's setBuilder placeholder is what resolves this loop.
            23 -> AccountSync(appComponent.uploader.get() as LinkApi,appComponent.streakCalculator.get() as ChannelStore,appComponent.timeValidator.get() as LocaleReader,appComponent.dayValidator.get() as LocaleApplier,appComponent.syncResolver.get() as HabitSync) as T
            else -> throw AssertionError(component)
        }
    }
}
