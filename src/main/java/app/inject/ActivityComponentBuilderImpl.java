/*
 * Hilt builder for the activity component. The caller supplies the activity, then build creates
 * the component from the stored singleton and retained components.
 */
package app.inject;

import android.app.Activity;

import app.component.ActivityRetainedComponentImpl;
import app.component.AppComponent;
import app.component.SingletonComponentImpl;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
  public final AppComponent singletonImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public Activity activity;

  public ActivityComponentBuilderImpl(AppComponent singletonImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }

  @Override
  public ActivityComponentBuilderImpl activity(Activity activity) {
    // A null activity throws NullPointerException here; returning this lets the call chain
    // straight into build.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Throws IllegalStateException if activity was never set, so activity must be called before
    // build.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new SingletonComponentImpl(singletonImpl, activityRetainedComponentImpl);
  }
}
