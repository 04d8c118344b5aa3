/*
 * Holds one view model scope: the SavedStateHandle for a single view model and twelve
 * SwitchingProviders, one for each id from 0 to 11. Hilt reads getHiltViewModelMap to find the
 * provider for a view model by class name, and that provider then builds the view model from the
 * app component and this component's saved state handle. The names and ids here have to stay in
 * step with SwitchingProvider's switch and with SingletonComponentImpl.getViewModelKeys.
 */
package app.component;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
  public final AppComponent singletonImpl;

  /**
   * Read by the providers at get time, for the view models that take a SavedStateHandle.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Each provider field holds a fixed id, and that id must be the SwitchingProvider branch that
   * builds the view model the field is named for.
   */
  public final SwitchingProvider actionDetailsViewModelProvider;

  public final SwitchingProvider actionsViewModelProvider;

  public final SwitchingProvider actionCompletionViewModelProvider;

  public final SwitchingProvider linkViewModelProvider;

  public final SwitchingProvider createEditViewModelProvider;

  public final SwitchingProvider doneStateViewModelProvider;

  public final SwitchingProvider historyViewModelProvider;

  public final SwitchingProvider todayViewModelProvider;

  public final SwitchingProvider preferencesViewModelProvider;

  public final SwitchingProvider settingsViewModelProvider;

  public final SwitchingProvider reminderViewModelProvider;

  public final SwitchingProvider updateViewModelProvider;

  public ViewModelComponentImpl(AppComponent singletonImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImp,
      SavedStateHandle savedStateHandleParam) {
    this.singletonImpl = singletonImpl;
    this.savedStateHandle = savedStateHandleParam;
    // Passing this lets each provider read savedStateHandle later; for example, id 0 here builds
    // ActionDetailsViewModel, the class this field is keyed under in getHiltViewModelMap.
    this.actionDetailsViewModelProvider = new SwitchingProvider(singletonImpl, this, 0);
    this.actionsViewModelProvider = new SwitchingProvider(singletonImpl, this, 1);
    this.actionCompletionViewModelProvider = new SwitchingProvider(singletonImpl, this, 2);
    this.linkViewModelProvider = new SwitchingProvider(singletonImpl, this, 3);
    this.createEditViewModelProvider = new SwitchingProvider(singletonImpl, this, 4);
    this.doneStateViewModelProvider = new SwitchingProvider(singletonImpl, this, 5);
    this.historyViewModelProvider = new SwitchingProvider(singletonImpl, this, 6);
    this.todayViewModelProvider = new SwitchingProvider(singletonImpl, this, 7);
    this.preferencesViewModelProvider = new SwitchingProvider(singletonImpl, this, 8);
    this.settingsViewModelProvider = new SwitchingProvider(singletonImpl, this, 9);
    this.reminderViewModelProvider = new SwitchingProvider(singletonImpl, this, 10);
    this.updateViewModelProvider = new SwitchingProvider(singletonImpl, this, 11);
  }

  @Override
  @SuppressWarnings("rawtypes")
  public Map getHiltViewModelAssistedMap() {
    // The assisted map is always empty, so a lookup there finds no view model.
    return ImmutableMap.of();
  }

  @Override
  @SuppressWarnings("rawtypes")
  public Map getHiltViewModelMap() {
    // 12 entries.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(12);
    // Keys match the names in SingletonComponentImpl.getViewModelKeys; a name listed there but
    // missing here would have no provider to build it.
    builder.put("app.action.ActionDetailsViewModel", actionDetailsViewModelProvider);
    builder.put("app.action.ActionsViewModel", actionsViewModelProvider);
    builder.put("app.completion.ActionCompletionViewModel", actionCompletionViewModelProvider);
    builder.put("feature.link.LinkViewModel", linkViewModelProvider);
    builder.put("app.action.CreateEditViewModel", createEditViewModelProvider);
    builder.put("app.completion.DoneStateViewModel", doneStateViewModelProvider);
    builder.put("app.history.HistoryViewModel", historyViewModelProvider);
    // For example, a lookup of app.home.TodayViewModel returns todayViewModelProvider, whose id 7
    // makes SwitchingProvider build a TodayViewModel.
    builder.put("app.home.TodayViewModel", todayViewModelProvider);
    builder.put("app.preferences.PreferencesViewModel", preferencesViewModelProvider);
    builder.put("app.settings.SettingsViewModel", settingsViewModelProvider);
    builder.put("app.reminders.ReminderViewModel", reminderViewModelProvider);
    builder.put("app.update.UpdateViewModel", updateViewModelProvider);
    // Duplicate keys are detected when the map is built.
    return LazyClassKeyMap.of(builder.buildOrThrow());
  }
}
