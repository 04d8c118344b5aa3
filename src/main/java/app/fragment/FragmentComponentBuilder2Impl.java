/*
 * Hilt fragment-component builder. The three parent components arrive through the constructor and
 * the fragment through its setter. Once that setter has run, build creates the fragment component
 * from the parents.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import app.component.ActivityRetainedComponentImpl;
import app.component.AppComponent;
import app.component.FragmentComponentImpl;
import app.component.SingletonComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class FragmentComponentBuilder2Impl implements FragmentComponentBuilder {
  /**
   * The shared app component, passed on to every fragment component this builder creates.
   */
  public final AppComponent singletonImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public final SingletonComponentImpl activityComponentImpl;

  public Fragment fragment;

  public FragmentComponentBuilder2Impl(AppComponent singletonImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl,
      SingletonComponentImpl activityComponentImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    this.activityComponentImpl = activityComponentImpl;
  }

  @Override
  public FragmentComponentBuilder2Impl fragment(Fragment fragment) {
    // checkNotNull fails fast on a null fragment at the setter.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Throws when fragment was never set, so the setter must come before build.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentComponentImpl(singletonImpl, activityRetainedComponentImpl, activityComponentImpl);
  }
}
