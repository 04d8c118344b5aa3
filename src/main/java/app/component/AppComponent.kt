package app.component

import com.tordator.app.service.notification.NotificationReceiver
import com.google.android.gms.internal.ads.VB
import com.google.common.collect.ImmutableSet
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck
import app.bridge.DispatchWrapper
import app.data.prefs.SyncSettings
import app.policy.wire.PolicyStore
import app.reminder.ReminderAlarmScheduler
import app.repository.ActionRepository
import app.repository.CompletionRepository
import app.repository.ReminderScheduler
import input.cursor.ReminderDao
import app.di.HashUtil

/**
 * Property order matters: each provider field captures this, and fields read by a provider's get()
 * must be initialised before that get() is first called.
 */
public class AppComponent(public val contextModule: ApplicationContextModule) : SingletonComponentBase() {
    public val self: AppComponent = this
    /**
     * Indices match the cases in DependencyProvider, e.g. database is 2, which builds the Room
     * database.
     */
    public val database: Provider<Any> = HashUtil.provider(this, 2)
    public val store: Provider<Any> = HashUtil.provider(this, 4)
    public val workStore: Provider<Any> = HashUtil.provider(this, 6)
    public val scheduler: Provider<Any> = HashUtil.provider(this, 5)
    public val actionStore: Provider<Any> = HashUtil.provider(this, 3)
    public val workScheduler: Provider<Any> = HashUtil.provider(this, 8)
    public val completionSource: Provider<Any> = HashUtil.provider(this, 7)
    /**
     * Repositories use DoubleCheck, so one instance is kept for the component's lifetime and
     * shared across threads.
     */
    public val actionRepo: Provider<Any> = DoubleCheck.provider(DependencyProvider<Any>(this, 1))
    public val completionRepo: Provider<Any> = DoubleCheck.provider(DependencyProvider<Any>(this, 9))
    public val settings: Provider<Any> = HashUtil.provider(this, 11)
    public val settingsRepo: Provider<Any> = HashUtil.provider(this, 10)
    /**
     * SingleCheck keeps the first value but may build more than once under concurrent first
     * access.
     */
    public val rootProvider: Provider<Any> = SingleCheck.provider(DependencyProvider<Any>(this, 0))
    public val secondaryProvider: Provider<Any> = SingleCheck.provider(DependencyProvider<Any>(this, 12))
    public val baseTransport: Provider<Any> = HashUtil.provider(this, 17)
    public val uploader: Provider<Any> = HashUtil.provider(this, 16)
    public val storage: Provider<Any> = HashUtil.provider(this, 19)
    public val cipher: Provider<Any> = HashUtil.provider(this, 20)
    public val syncRepository: Provider<Any> = HashUtil.provider(this, 18)
    public val actionValidator: Provider<Any> = HashUtil.provider(this, 21)
    public val completionValidator: Provider<Any> = HashUtil.provider(this, 22)
    public val streakCalculator: Provider<Any> = HashUtil.provider(this, 24)
    public val timeValidator: Provider<Any> = HashUtil.provider(this, 25)
    public val dayValidator: Provider<Any> = HashUtil.provider(this, 26)
    public val syncApi: Provider<Any> = DoubleCheck.provider(DependencyProvider<Any>(this, 29))
    /**
     * Created empty so providers declared before line 263 can refer to it; calling get() on it
     * before setDelegate runs fails.
     */
    public val setBuilder: DelegateFactory<Any> = DelegateFactory<Any>()
    public val preferenceGate: Provider<Any> = HashUtil.provider(this, 30)
    public val marker: Provider<Any> = HashUtil.provider(this, 32)
    public val poster: Provider<Any> = HashUtil.provider(this, 33)
    public val reporter: Provider<Any> = HashUtil.provider(this, 31)
    public val syncManager: Provider<Any> = HashUtil.provider(this, 28)
    public val syncResolver: Provider<Any> = HashUtil.provider(this, 27)

    /**
     * Placed after syncResolver (line 261) because case 23 reads syncResolver; moving this earlier
     * would hand it an uninitialised field.
     */
    init {
        // The delegate is set only once the providers it depends on exist.
        DelegateFactory.setDelegate(setBuilder, HashUtil.provider(this, 23))
    }

    public val stateRepo: Provider<Any> = HashUtil.provider(this, 34)
    public val remoteSource: Provider<Any> = HashUtil.provider(this, 35)
    public val habitSync: Provider<Any> = HashUtil.provider(this, 15)
    public val alarmScheduler: Provider<Any> = HashUtil.provider(this, 14)
    public val tertiaryProvider: Provider<Any> = SingleCheck.provider(DependencyProvider<Any>(this, 13))
    public val workManagerScheduler: Provider<Any> = HashUtil.provider(this, 36)
    public val notificationHelper: Provider<Any> = HashUtil.provider(this, 37)
    public val notificationPoster: Provider<Any> = HashUtil.provider(this, 38)
    public val analyticsClient: Provider<Any> = DoubleCheck.provider(DependencyProvider<Any>(this, 39))
    public val habitFreshnessWatcher: Provider<Any> = HashUtil.provider(this, 40)
    public val analyticsRepository: Provider<Any> = DoubleCheck.provider(DependencyProvider<Any>(this, 42))
    public val analyticsLogger: Provider<Any> = HashUtil.provider(this, 41)
    public val keyStore: Provider<Any> = HashUtil.provider(this, 44)
    public val syncTracker: Provider<Any> = HashUtil.provider(this, 43)
    public val preferenceStore: Provider<Any> = HashUtil.provider(this, 45)
    public val contextStore: Provider<Any> = HashUtil.provider(this, 46)

    public fun injectReceiver(receiver: NotificationReceiver) {
        // The repositories are fetched twice, but DoubleCheck returns the same instances, so the
        // receiver and its helper share them.
        val actionRepository = actionRepo.get() as ActionRepository
        receiver.actionRepository = actionRepository
        val completionRepository = completionRepo.get() as CompletionRepository
        receiver.completionRepository = completionRepository
        val aRepository = actionRepo.get() as ActionRepository
        val bRepository = completionRepo.get() as CompletionRepository
        val workerScheduler = workScheduler.get() as ReminderAlarmScheduler
        val reminderHelper = VB(0)
        reminderHelper.a = aRepository
        reminderHelper.b = bRepository
        reminderHelper.c = workerScheduler
        receiver.adsHelper = reminderHelper
        // workScheduler is fetched again; whether it matches the helper's instance depends on
        // HashUtil's caching.
        receiver.scheduler = workScheduler.get() as ReminderAlarmScheduler
        receiver.reminderHelper = settings.get() as SyncSettings
        receiver.missedStateHandler = notificationHelper.get() as PolicyStore
    }

    override fun actionRepository(): ActionRepository {
        return actionRepo.get() as ActionRepository
    }

    public fun repositoriesWithScheduler(): ReminderDao {
        val actionRepository = actionRepo.get() as ActionRepository
        val completionRepository = completionRepo.get() as CompletionRepository
        // The inner ReminderDao pairs completion data with the scheduler; the outer one adds the
        // action repository on top.
        val baseViewModelDependencies = ReminderDao(completionRepository, workManagerScheduler.get() as ReminderScheduler)

        return ReminderDao(actionRepository, baseViewModelDependencies)
    }

    public fun repositories(): ReminderDao {
        val actionRepository = actionRepo.get() as ActionRepository
        val completionRepository = completionRepo.get() as CompletionRepository

        return ReminderDao(actionRepository, completionRepository)
    }

    override fun completionRepository(): CompletionRepository {
        return completionRepo.get() as CompletionRepository
    }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        // An empty set means no flag is set for this option.
        return ImmutableSet.of()
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ReminderDao(self)
    }

    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return DispatchWrapper(7, false)
    }
}
