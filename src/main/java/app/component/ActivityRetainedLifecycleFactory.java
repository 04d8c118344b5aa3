package app.component;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

/**
 * Supplies the retained lifecycle on each call; the retained component wraps it so a single
 * instance is kept.
 */
public final class ActivityRetainedLifecycleFactory implements V3.d_2 {
  @Override
  public Object get() {
    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
