/*
 * Gathers a SavedStateHandle and a ViewModelLifecycle for one view model, then creates a view
 * model component from the handle plus the app and retained components given at construction. Both
 * setters must be called before build, and each returns the builder for chaining.
 */
package app.component;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.internal.Preconditions;

import java.util.Objects;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
  public final AppComponent singletonImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImp;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilderImpl(AppComponent singletonImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpParam) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedComponentImp = activityRetainedComponentImpParam;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // Null is rejected at the setter, so the checks in build only catch a setter that was skipped.
    this.savedStateHandle = Objects.requireNonNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    this.viewModelLifecycle = Objects.requireNonNull(lifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // The checks run in this order, so a builder missing both values reports the SavedStateHandle
    // first.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    // Each build creates a separate component with its own twelve providers bound to this handle.
    return new ViewModelComponentImpl(singletonImpl, activityRetainedComponentImp, savedStateHandle);
  }
}
