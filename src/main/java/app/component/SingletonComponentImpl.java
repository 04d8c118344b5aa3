/*
 * Serves as the activity-level component, since it extends ActivityComponentBase, and holds the
 * app and activity-retained components it was built with. From these it creates fragment, view and
 * view model component builders, and gives Hilt the set of view model class names that have
 * injectable factories. Each name listed in getViewModelKeys has a provider under the same key in
 * ViewModelComponentImpl's map, so the two lists have to change together.
 */
package app.component;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import app.fragment.FragmentComponentBuilder2Impl;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

public final class SingletonComponentImpl extends ActivityComponentBase {
  /**
   * self is handed to each fragment component builder so the fragment components can reach back to
   * this component.
   */
  public final SingletonComponentImpl self = this;

  public final AppComponent appComponent;

  public final ActivityRetainedComponentImpl activityComponent;

  public SingletonComponentImpl(AppComponent appComponent,
      ActivityRetainedComponentImpl activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder2Impl(appComponent, activityComponent, self);
  }

  @Override
  @SuppressWarnings("rawtypes")
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Each call builds a new factory from a fresh key map and a fresh view model component
    // builder; nothing is cached here.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(appComponent, activityComponent));
  }

  @Override
  @SuppressWarnings("rawtypes")
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // A new builder per call, so state set on one view model's builder never leaks into another.
    return new ViewModelComponentBuilderImpl(appComponent, activityComponent);
  }

  @Override
  @SuppressWarnings("rawtypes")
  public Map getViewModelKeys() {
    // The builder is sized for 12 entries.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(12);
    // Only the keys matter; every entry maps to the same Boolean.TRUE marker.
    Boolean present = Boolean.TRUE;
    // Keys are fully qualified class names; LazyClassKeyMap answers lookups by class through the
    // class's name, so renaming a view model class means renaming its key here and in
    // ViewModelComponentImpl.
    builder.put("app.action.ActionDetailsViewModel", present);
    builder.put("app.action.ActionsViewModel", present);
    builder.put("app.completion.ActionCompletionViewModel", present);
    builder.put("feature.link.LinkViewModel", present);
    builder.put("app.action.CreateEditViewModel", present);
    builder.put("app.completion.DoneStateViewModel", present);
    builder.put("app.history.HistoryViewModel", present);
    builder.put("app.home.TodayViewModel", present);
    builder.put("app.preferences.PreferencesViewModel", present);
    builder.put("app.settings.SettingsViewModel", present);
    builder.put("app.reminders.ReminderViewModel", present);
    builder.put("app.update.UpdateViewModel", present);
    // A duplicate key is thrown here, when the map is built.
    return LazyClassKeyMap.of(builder.buildOrThrow());
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // Returns a new, empty builder; the caller has to set the view before calling build.
    return new ViewComponentBuilderImpl();
  }
}
