/*
 * Implements the activity-retained component: it keeps the app component it was created with,
 * builds activity component builders from it, and hands out one retained lifecycle that is created
 * on first use and shared by all later callers.
 */
package app.component;

import app.inject.ActivityComponentBuilderImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  /**
   * self goes to every activity component builder so the components it builds point back to this
   * retained component.
   */
  public final ActivityRetainedComponentImpl self = this;

  public final AppComponent singletonImpl;

  public final Provider<Object> activityRetainedLifecycleProvider;

  public ActivityRetainedComponentImpl(AppComponent singletonImpl) {
    this.singletonImpl = singletonImpl;
    // The DoubleCheck wrapper is kept in a final field, so every call to
    // getActivityRetainedLifecycle goes through the same provider.
    this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleFactory());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilderImpl(singletonImpl, self);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The first call runs the factory; later calls return the instance DoubleCheck cached.
    return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
  }
}
