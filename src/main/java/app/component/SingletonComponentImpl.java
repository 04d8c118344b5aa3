package app.component;

import G.Y_2;

import app.fragment.FragmentComponentBuilder2Impl;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

/**
 * Activity-scoped component holding the app and retained components, which child builders need.
 */
public final class SingletonComponentImpl extends ActivityComponentBase {
  /**
   * Passed to fragment builders as the owning activity component.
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
    // Both the key set and the builder come from the same app and retained components, so
    // factories only create view models whose keys are listed.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(appComponent, activityComponent));
  }

  @Override
  @SuppressWarnings("rawtypes")
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelComponentBuilderImpl(appComponent, activityComponent);
  }

  @Override
  @SuppressWarnings("rawtypes")
  public Map getViewModelKeys() {
    // The size check and array are built for 12 entries; the array of 24 holds a key and a value
    // for each one.
    E3.a_2.s(12, "expectedSize");
    Y_2 builder = new Y_2(3, '\0');
    builder.t = new Object[24];
    builder.s = 0;
    Boolean present = Boolean.TRUE;
    // The key strings must match those in ViewModelComponentImpl.getHiltViewModelMap one for one,
    // or a listed view model has no provider.
    builder.i(present, "P2.f");
    builder.i(present, "P2.j");
    builder.i(present, "S2.m");
    builder.i(present, "c3.A");
    builder.i(present, "P2.m");
    builder.i(present, "S2.p");
    builder.i(present, "V2.g");
    builder.i(present, "Y2.k");
    builder.i(present, "f3.a");
    builder.i(present, "g3.b");
    builder.i(present, "j3.g");
    builder.i(present, "n3.V");
    // A duplicate recorded while adding entries is thrown here, before the map is built.
    S3.e_2 duplicate = (S3.e_2) builder.u_3;
    if (duplicate != null) {
      throw duplicate.a();
    }
    S3.l keys = S3.l.a(builder.s, (Object[]) builder.t, builder);
    // The map is checked again because building it can also record a duplicate.
    S3.e_2 lateDuplicate = (S3.e_2) builder.u_3;
    if (lateDuplicate != null) {
      throw lateDuplicate.a();
    }
    return new V3.c_2(keys);
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    return new ViewComponentBuilderImpl();
  }
}
