/*
 * Implements the fragment component by leaning on the activity-level component passed in as
 * singletonImpl: view model factories come from there, and each request for a fragment view
 * builder gets a new ViewComponentBuilderImpl.
 */
package app.component;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentComponentBase {
  public final SingletonComponentImpl singletonImpl;

  public FragmentComponentImpl(AppComponent appComponent,
      ActivityRetainedComponentImpl activityRetainedComponentImp,
      SingletonComponentImpl singletonImpl) {
    this.singletonImpl = singletonImpl;
  }

  @Override
  @SuppressWarnings("rawtypes")
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegating means fragments see the same view model key set and builder wiring as the
    // activity component.
    return singletonImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    return new ViewComponentBuilderImpl();
  }
}
