/*
 * Builds one kind of view model per instance: the id fixed at construction picks which constructor
 * runs on each get call. Dependencies come from the app component's providers and, for the view
 * models that take one, the SavedStateHandle of the owning view model component. Each get
 * constructs a new view model, while whether its dependencies are shared depends on the app
 * component's providers. Ids 0 to 11 match the providers created in ViewModelComponentImpl, and
 * any other id throws AssertionError.
 */
package app.component;

import app.action.ActionDetailsViewModel;
import app.action.ActionsViewModel;
import app.action.CreateEditViewModel;
import app.completion.ActionCompletionViewModel;
import app.completion.DoneStateViewModel;
import app.data.prefs.SyncSettings;
import app.history.HistoryViewModel;
import app.home.TodayViewModel;
import app.preferences.PreferencesViewModel;
import app.reminder.ReminderAlarmScheduler;
import app.reminders.ReminderViewModel;
import app.settings.SettingsViewModel;
import app.sync2.SyncStateStore;
import app.update.UpdateChecker;
import app.update.UpdateEnvironment;
import app.update.UpdatePrefs;
import app.update.UpdateViewModel;
import com.tordator.app.core.domain.repository.ActionRepository;
import com.tordator.app.core.domain.repository.CompletionRepository;
import com.tordator.app.core.domain.repository.TemplateRepository;
import feature.link.DeviceLinker;
import feature.link.LinkViewModel;
import suggest.AnalyticsEventLogger;
import suggest.ConsistentTimeSuggester;
import suggest.TimeSuggestionApplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/**
 * Creates the view model selected by {@code id}.
 */
public final class SwitchingProvider implements Provider<Object> {
  /**
   * Source of every app-wide dependency passed to the view models below.
   */
  public final AppComponent singletonImpl;

  /**
   * Read only for its savedStateHandle, by ids 0, 2, 4 and 5.
   */
  public final ViewModelComponentImpl viewModelImpl;

  /**
   * Chooses the branch taken in get; only 0 to 11 build anything.
   */
  public final int id;

  public SwitchingProvider(AppComponent singletonImpl, ViewModelComponentImpl viewModelImpl, int id) {
    this.singletonImpl = singletonImpl;
    this.viewModelImpl = viewModelImpl;
    this.id = id;
  }

  @Override
  public Object get() {
    switch (id) {
      case 0:{
        // The saved state handle comes first, followed by the action and completion repositories
        // and the alarm scheduler from workScheduler.
        return new ActionDetailsViewModel(viewModelImpl.savedStateHandle, ((ActionRepository) singletonImpl.actionRepo.get()), ((CompletionRepository) singletonImpl.completionRepo.get()), ((ReminderAlarmScheduler) singletonImpl.workScheduler.get()));
      }

      case 1:{
        return new ActionsViewModel(((ActionRepository) singletonImpl.actionRepo.get()), ((ReminderAlarmScheduler) singletonImpl.workScheduler.get()));
      }

      case 2:{
        // The widest wiring: ConsistentTimeSuggester and TimeSuggestionApplier are built new
        // inline for every view model, so actionRepo, completionRepo and settings are each read
        // twice, once for the view model and once for a helper.
        return new ActionCompletionViewModel(viewModelImpl.savedStateHandle, ((ActionRepository) singletonImpl.actionRepo.get()), ((CompletionRepository) singletonImpl.completionRepo.get()), singletonImpl.repositoriesWithScheduler(), ((AnalyticsEventLogger) singletonImpl.analyticsLogger.get()), new ConsistentTimeSuggester(((CompletionRepository) singletonImpl.completionRepo.get()), ((SyncSettings) singletonImpl.settings.get())), new TimeSuggestionApplier(((ActionRepository) singletonImpl.actionRepo.get()), ((ReminderAlarmScheduler) singletonImpl.workScheduler.get())), ((SyncSettings) singletonImpl.settings.get()));
      }

      case 3:{
        // The DeviceLinker comes from the provider named habitSync, which id 10 also uses.
        return new LinkViewModel(((DeviceLinker) singletonImpl.habitSync.get()));
      }

      case 4:{
        // The TemplateRepository comes from the provider named analyticsClient, and here the saved
        // state handle is the last argument rather than the first.
        return new CreateEditViewModel(((ActionRepository) singletonImpl.actionRepo.get()), ((TemplateRepository) singletonImpl.analyticsClient.get()), ((ReminderAlarmScheduler) singletonImpl.workScheduler.get()), viewModelImpl.savedStateHandle);
      }

      case 5:{
        return new DoneStateViewModel(viewModelImpl.savedStateHandle, ((ActionRepository) singletonImpl.actionRepo.get()), ((CompletionRepository) singletonImpl.completionRepo.get()));
      }

      case 6:{
        return new HistoryViewModel(((ActionRepository) singletonImpl.actionRepo.get()), ((CompletionRepository) singletonImpl.completionRepo.get()));
      }

      case 7:{
        // The only branch that takes both repositories() and repositoriesWithScheduler() from the
        // app component.
        return new TodayViewModel(((ActionRepository) singletonImpl.actionRepo.get()), ((CompletionRepository) singletonImpl.completionRepo.get()), singletonImpl.repositories(), singletonImpl.repositoriesWithScheduler(), ((AnalyticsEventLogger) singletonImpl.analyticsLogger.get()));
      }

      case 8:{
        // Ids 8 and 9 both depend only on SyncSettings from the settings provider.
        return new PreferencesViewModel(((SyncSettings) singletonImpl.settings.get()));
      }

      case 9:{
        return new SettingsViewModel(((SyncSettings) singletonImpl.settings.get()));
      }

      case 10:{
        // Ids 10 and 11 also take the application context, read from the app component's
        // contextModule through Hilt's context factory.
        return new ReminderViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule), ((SyncSettings) singletonImpl.settings.get()), ((ActionRepository) singletonImpl.actionRepo.get()), ((CompletionRepository) singletonImpl.completionRepo.get()), ((ReminderAlarmScheduler) singletonImpl.workScheduler.get()), ((DeviceLinker) singletonImpl.habitSync.get()), ((SyncStateStore) singletonImpl.store.get()));
      }

      case 11:{
        // The checker, environment and prefs come from the providers named syncTracker,
        // preferenceStore and contextStore.
        return new UpdateViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.contextModule), ((UpdateChecker) singletonImpl.syncTracker.get()), ((UpdateEnvironment) singletonImpl.preferenceStore.get()), ((UpdatePrefs) singletonImpl.contextStore.get()));
      }

      default:{
        // An id outside 0 to 11 fails here at get time, carrying the id as the error's message,
        // rather than returning null.
        throw new AssertionError(id);
      }
    }
  }
}
