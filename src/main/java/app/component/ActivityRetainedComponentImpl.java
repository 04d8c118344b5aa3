package app.component;

import app.inject.ActivityComponentBuilderImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final ActivityRetainedComponentImpl self = this;

  public final AppComponent singletonImpl;

  public final V3.d_2 activityRetainedLifecycleProvider;

  public ActivityRetainedComponentImpl(AppComponent singletonImpl) {
    this.singletonImpl = singletonImpl;
    // The wrapper from V3.b_2.b is kept in a final field, so every call to
    // getActivityRetainedLifecycle goes through the same provider.
    this.activityRetainedLifecycleProvider = V3.b_2.b(new ActivityRetainedLifecycleFactory());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Loads the builder class before use.
    Object shared = ActivityComponentBuilderImpl.shared;
    // The value 2 selects the builder's behaviour; changing it changes which component is built.
    return new ActivityComponentBuilderImpl(singletonImpl, 2, self);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast holds only while the provider is built from ActivityRetainedLifecycleFactory.
    return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
  }
}
