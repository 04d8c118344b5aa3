/*
 * Collects the view required to build a view component and then returns an empty component; one
 * builder type serves both plain views and views inside a fragment.
 */
package app.component;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.internal.Preconditions;

import java.util.Objects;

public class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
  public View view;

  public ViewComponentBuilderImpl() {
  }

  @Override
  public ViewComponentBuilderImpl view(View view) {
    // Null is rejected here, so the check in build only fails when view() was never called.
    this.view = Objects.requireNonNull(view);
    return this;
  }

  @Override
  public ViewComponentImpl build() {
    // Build requires that view was set through view().
    Preconditions.checkBuilderRequirement(view, View.class);
    return new ViewComponentImpl();
  }
}
