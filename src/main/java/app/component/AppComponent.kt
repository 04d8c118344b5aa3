/*
 * Builds and holds the app-wide dependency graph and injects broadcast receivers from it. Each
 * field wraps an integer-keyed provider: the DependencyProvider ones build their object in
 * DependencyProvider.get, and the DoubleCheck and SingleCheck wrappers cache what they build. The
 * injectReceiver overloads and the repository accessors pull from these providers and cast each
 * result to the type the caller needs. Kotlin runs the property initializers and the init block in
 * textual order. This lets setBuilder start as an empty DelegateFactory and receive its real
 * provider partway through construction, which breaks a dependency cycle between AccountSync and
 * HabitSync.
 */
package app.component

import com.tordator.app.service.notification.BootReceiver
import com.tordator.app.service.notification.DailyAlarmReceiver
import com.tordator.app.service.notification.NotificationActionReceiver
import com.tordator.app.service.notification.NotificationReceiver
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
import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.CompletionRepository
import input.cursor.ReminderDao
import app.di.HashUtil

public class AppComponent(@JvmField public val contextModule: ApplicationContextModule) : SingletonComponentBase() {
    /**
     * Same object as this; retainedComponentBuilder hands it to each new
     * ActivityRetainedComponentBuilderImpl.
     */
    @JvmField public val self: AppComponent = this
    /**
     * Each integer given to HashUtil.provider or DependencyProvider here matches a case in
     * DependencyProvider.get; for example 2 is the Room database, 8 the ReminderAlarmScheduler and
     * 17 the shared HttpClient.
     */
    @JvmField public val database: Provider<Any> = HashUtil.provider(this, 2)
    @JvmField public val store: Provider<Any> = HashUtil.provider(this, 4)
    @JvmField public val workStore: Provider<Any> = HashUtil.provider(this, 6)
    @JvmField public val scheduler: Provider<Any> = HashUtil.provider(this, 5)
    @JvmField public val actionStore: Provider<Any> = HashUtil.provider(this, 3)
    @JvmField public val workScheduler: Provider<Any> = HashUtil.provider(this, 8)
    @JvmField public val completionSource: Provider<Any> = HashUtil.provider(this, 7)
    /**
     * DoubleCheck.provider builds on the first get under a lock and returns that same instance
     * afterwards, so every receiver and accessor shares one ActionRepository and one
     * CompletionRepository.
     */
    @JvmField public val actionRepo: Provider<Any> = DoubleCheck.provider<Any>(DependencyProvider<Any>(this, 1))
    @JvmField public val completionRepo: Provider<Any> = DoubleCheck.provider<Any>(DependencyProvider<Any>(this, 9))
    @JvmField public val settings: Provider<Any> = HashUtil.provider(this, 11)
    @JvmField public val settingsRepo: Provider<Any> = HashUtil.provider(this, 10)
    /**
     * SingleCheck.provider also caches, but without locking, so threads racing on the first get
     * may each build an IdProviderPair; after that one value is kept.
     */
    @JvmField public val rootProvider: Provider<Any> = SingleCheck.provider<Any>(DependencyProvider<Any>(this, 0))
    @JvmField public val secondaryProvider: Provider<Any> = SingleCheck.provider<Any>(DependencyProvider<Any>(this, 12))
    @JvmField public val baseTransport: Provider<Any> = HashUtil.provider(this, 17)
    @JvmField public val uploader: Provider<Any> = HashUtil.provider(this, 16)
    @JvmField public val storage: Provider<Any> = HashUtil.provider(this, 19)
    @JvmField public val cipher: Provider<Any> = HashUtil.provider(this, 20)
    @JvmField public val syncRepository: Provider<Any> = HashUtil.provider(this, 18)
    @JvmField public val actionValidator: Provider<Any> = HashUtil.provider(this, 21)
    @JvmField public val completionValidator: Provider<Any> = HashUtil.provider(this, 22)
    @JvmField public val streakCalculator: Provider<Any> = HashUtil.provider(this, 24)
    @JvmField public val timeValidator: Provider<Any> = HashUtil.provider(this, 25)
    @JvmField public val dayValidator: Provider<Any> = HashUtil.provider(this, 26)
    @JvmField public val syncApi: Provider<Any> = DoubleCheck.provider<Any>(DependencyProvider<Any>(this, 29))
    /**
     * Placeholder for AccountSync (case 23). AccountSync needs syncResolver, which reaches
     * preferenceGate through syncManager, and preferenceGate needs AccountSync again.
     * PreferenceGate therefore reads setBuilder lazily, and setDelegate fills it in below; calling
     * get before setDelegate throws IllegalStateException.
     */
    @JvmField public val setBuilder: DelegateFactory<Any> = DelegateFactory<Any>()
    @JvmField public val preferenceGate: Provider<Any> = HashUtil.provider(this, 30)
    @JvmField public val marker: Provider<Any> = HashUtil.provider(this, 32)
    @JvmField public val poster: Provider<Any> = HashUtil.provider(this, 33)
    @JvmField public val reporter: Provider<Any> = HashUtil.provider(this, 31)
    @JvmField public val syncManager: Provider<Any> = HashUtil.provider(this, 28)
    @JvmField public val syncResolver: Provider<Any> = HashUtil.provider(this, 27)

    init {
        // The delegate is set only once the providers it depends on exist.
        DelegateFactory.setDelegate(setBuilder, HashUtil.provider(this, 23))
    }

    /**
     * These fields are initialized after the init block, so they exist only once setBuilder
     * already has its delegate.
     */
    @JvmField public val stateRepo: Provider<Any> = HashUtil.provider(this, 34)
    @JvmField public val remoteSource: Provider<Any> = HashUtil.provider(this, 35)
    @JvmField public val habitSync: Provider<Any> = HashUtil.provider(this, 15)
    @JvmField public val alarmScheduler: Provider<Any> = HashUtil.provider(this, 14)
    @JvmField public val tertiaryProvider: Provider<Any> = SingleCheck.provider<Any>(DependencyProvider<Any>(this, 13))
    @JvmField public val workManagerScheduler: Provider<Any> = HashUtil.provider(this, 36)
    @JvmField public val notificationHelper: Provider<Any> = HashUtil.provider(this, 37)
    @JvmField public val notificationPoster: Provider<Any> = HashUtil.provider(this, 38)
    @JvmField public val analyticsClient: Provider<Any> = DoubleCheck.provider<Any>(DependencyProvider<Any>(this, 39))
    @JvmField public val habitFreshnessWatcher: Provider<Any> = HashUtil.provider(this, 40)
    @JvmField public val analyticsRepository: Provider<Any> = DoubleCheck.provider<Any>(DependencyProvider<Any>(this, 42))
    @JvmField public val analyticsLogger: Provider<Any> = HashUtil.provider(this, 41)
    @JvmField public val keyStore: Provider<Any> = HashUtil.provider(this, 44)
    @JvmField public val syncTracker: Provider<Any> = HashUtil.provider(this, 43)
    @JvmField public val preferenceStore: Provider<Any> = HashUtil.provider(this, 45)
    @JvmField public val contextStore: Provider<Any> = HashUtil.provider(this, 46)

    /**
     * Each get is cast to the field's type and throws ClassCastException if the provider yields
     * another type. adsHelper gets a newly built ReminderDao on every injection, while both
     * repositories come from the cached DoubleCheck providers.
     */
    override fun injectReceiver(receiver: NotificationReceiver) {
        val actionRepository = actionRepo.get() as ActionRepository
        receiver.actionRepository = actionRepository
        val completionRepository = completionRepo.get() as CompletionRepository
        receiver.completionRepository = completionRepository
        receiver.adsHelper = repositoriesWithScheduler()
        receiver.scheduler = workScheduler.get() as ReminderAlarmScheduler
        receiver.reminderHelper = settings.get() as SyncSettings
        receiver.missedStateHandler = notificationHelper.get() as PolicyStore
    }

    /**
     * BootReceiver and DailyAlarmReceiver receive the same two dependencies: the scheduler from
     * workScheduler and the shared ActionRepository.
     */
    override fun injectReceiver(receiver: BootReceiver) {
        receiver.scheduler = workScheduler.get() as ReminderAlarmScheduler
        receiver.actionRepository = actionRepo.get() as ActionRepository
    }

    override fun injectReceiver(receiver: DailyAlarmReceiver) {
        receiver.scheduler = workScheduler.get() as ReminderAlarmScheduler
        receiver.actionRepository = actionRepo.get() as ActionRepository
    }

    /**
     * snoozeActionUseCase gets a new ReminderDao from repositoriesWithScheduler, wrapping the same
     * cached repositories that are assigned just above.
     */
    override fun injectReceiver(receiver: NotificationActionReceiver) {
        receiver.actionRepository = actionRepo.get() as ActionRepository
        receiver.completionRepository = completionRepo.get() as CompletionRepository
        receiver.snoozeActionUseCase = repositoriesWithScheduler()
    }

    override fun actionRepository(): ActionRepository {
        return actionRepo.get() as ActionRepository
    }

    /**
     * Builds two nested ReminderDao objects. The inner one pairs the completion repository with
     * the scheduler from workManagerScheduler, whose case 36 returns workScheduler's value. The
     * outer one pairs the action repository with the inner object. Each call creates new wrappers
     * around the shared repositories.
     */
    public fun repositoriesWithScheduler(): ReminderDao {
        val actionRepository = actionRepo.get() as ActionRepository
        val completionRepository = completionRepo.get() as CompletionRepository
        val baseViewModelDependencies = ReminderDao(completionRepository, workManagerScheduler.get() as ReminderAlarmScheduler)

        return ReminderDao(actionRepository, baseViewModelDependencies)
    }

    /**
     * Same pairing as repositoriesWithScheduler, but flat and without a scheduler.
     */
    public fun repositories(): ReminderDao {
        val actionRepository = actionRepo.get() as ActionRepository
        val completionRepository = completionRepo.get() as CompletionRepository

        return ReminderDao(actionRepository, completionRepository)
    }

    override fun completionRepository(): CompletionRepository {
        return completionRepo.get() as CompletionRepository
    }

    /**
     * Always an empty immutable set.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return ImmutableSet.of()
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedComponentBuilderImpl(self)
    }

    /**
     * Each call returns a new DispatchWrapper built with these fixed arguments.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return DispatchWrapper(7, false)
    }
}
