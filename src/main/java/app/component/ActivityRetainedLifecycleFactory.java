/*
 * Supplies the activity-retained lifecycle from Hilt's lifecycle module on each get, with no
 * caching of its own; ActivityRetainedComponentImpl wraps it in DoubleCheck so one instance is
 * kept.
 */
package app.component;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Provider;

public final class ActivityRetainedLifecycleFactory implements Provider<Object> {
  @Override
  public Object get() {
    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
