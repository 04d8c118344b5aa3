package app.component;

import G.Y_2;

import androidx.lifecycle.SavedStateHandle;

import java.util.Map;

/**
 * Holds one provider per view model; each provider builds a fresh instance from this component's
 * saved state handle.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
  public final AppComponent singletonImpl;

  public final SavedStateHandle savedStateHandle;

  public final SwitchingProvider actionDetailsViewModelProvider;

  public final SwitchingProvider actionsViewModelProvider;

  public final SwitchingProvider actionCompletionViewModelProvider;

  public final SwitchingProvider linkViewModelProvider;

  public final SwitchingProvider createEditViewModelProvider;

  public final SwitchingProvider doneStateViewModelProvider;

  public final SwitchingProvider historyViewModelProvider;

  public final SwitchingProvider todayViewModelProvider;

  public final SwitchingProvider preferencesViewModelProvider;

  public final SwitchingProvider settingsViewModelProvider;

  public final SwitchingProvider reminderViewModelProvider;

  public final SwitchingProvider updateViewModelProvider;

  public ViewModelComponentImpl(AppComponent singletonImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImp,
      SavedStateHandle savedStateHandleParam) {
    // The retained component is taken but not stored.
    this.singletonImpl = singletonImpl;
    this.savedStateHandle = savedStateHandleParam;
    // Each id matches a case in SwitchingProvider.get; renumbering one without the other builds
    // the wrong view model.
    this.actionDetailsViewModelProvider = new SwitchingProvider(singletonImpl, this, 0);
    this.actionsViewModelProvider = new SwitchingProvider(singletonImpl, this, 1);
    this.actionCompletionViewModelProvider = new SwitchingProvider(singletonImpl, this, 2);
    this.linkViewModelProvider = new SwitchingProvider(singletonImpl, this, 3);
    this.createEditViewModelProvider = new SwitchingProvider(singletonImpl, this, 4);
    this.doneStateViewModelProvider = new SwitchingProvider(singletonImpl, this, 5);
    this.historyViewModelProvider = new SwitchingProvider(singletonImpl, this, 6);
    this.todayViewModelProvider = new SwitchingProvider(singletonImpl, this, 7);
    this.preferencesViewModelProvider = new SwitchingProvider(singletonImpl, this, 8);
    this.settingsViewModelProvider = new SwitchingProvider(singletonImpl, this, 9);
    this.reminderViewModelProvider = new SwitchingProvider(singletonImpl, this, 10);
    this.updateViewModelProvider = new SwitchingProvider(singletonImpl, this, 11);
  }

  @Override
  @SuppressWarnings("rawtypes")
  public Map getHiltViewModelAssistedMap() {
    // No view models use assisted injection, so a shared empty map is returned.
    return S3.l.x;
  }

  @Override
  @SuppressWarnings("rawtypes")
  public Map getHiltViewModelMap() {
    // 12 entries, stored as 24 slots of key and value pairs.
    E3.a_2.s(12, "expectedSize");
    Y_2 builder = new Y_2(3, '\0');
    builder.t = new Object[24];
    builder.s = 0;
    // The keys and their order must match SingletonComponentImpl.getViewModelKeys.
    builder.i(actionDetailsViewModelProvider, "P2.f");
    builder.i(actionsViewModelProvider, "P2.j");
    builder.i(actionCompletionViewModelProvider, "S2.m");
    builder.i(linkViewModelProvider, "c3.A");
    builder.i(createEditViewModelProvider, "P2.m");
    builder.i(doneStateViewModelProvider, "S2.p");
    builder.i(historyViewModelProvider, "V2.g");
    builder.i(todayViewModelProvider, "Y2.k");
    builder.i(preferencesViewModelProvider, "f3.a");
    builder.i(settingsViewModelProvider, "g3.b");
    builder.i(reminderViewModelProvider, "j3.g");
    builder.i(updateViewModelProvider, "n3.V");
    // Duplicate keys are detected both before and after the map is built.
    S3.e_2 duplicate = (S3.e_2) builder.u_3;
    if (duplicate != null) {
      throw duplicate.a();
    }
    S3.l providers = S3.l.a(builder.s, (Object[]) builder.t, builder);
    S3.e_2 lateDuplicate = (S3.e_2) builder.u_3;
    if (lateDuplicate != null) {
      throw lateDuplicate.a();
    }
    return new V3.c_2(providers);
  }
}
