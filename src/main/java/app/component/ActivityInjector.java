package app.component;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import app.policy.wire.PolicyFetcher;
import app.repository.TemplateRepository;
import app.sync2.SyncCursor;
import app.sync2.SyncDependencies;

import com.tordator.app.Hilt_MainActivity;
import com.tordator.app.MainActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects MainActivity's fields (id 0) or prepares the activity's AppCompat delegate.
 */
public final class ActivityInjector implements g.a_2 {
  /**
   * Id 0 injects MainActivity's fields; every other id sets up the AppCompat delegate.
   */
  public final int id;

  public final AppCompatActivity activity;

  public ActivityInjector(AppCompatActivity activity, int id) {
    this.id = id;
    this.activity = activity;
  }

  @Override
  public void a(ComponentActivity context) {
    switch (id) {
    case 0: {
      Hilt_MainActivity hiltActivity = (Hilt_MainActivity) activity;
      // The flag makes injection run once, even if this is called again.
      if (!hiltActivity.injected) {
        hiltActivity.injected = true;
        MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) hiltActivity.generatedComponent();
        MainActivity mainActivity = (MainActivity) UnsafeCasts.unsafeCast(hiltActivity);
        // Works only while the activity component is a SingletonComponentImpl.
        AppComponent appComponent = ((SingletonComponentImpl) entryPoint).appComponent;
        mainActivity.policyFetcher = (PolicyFetcher) appComponent.policyFetcher.get();
        // The template repository comes from the analyticsClient provider.
        mainActivity.templateRepository = (TemplateRepository) appComponent.analyticsClient.get();
        mainActivity.syncCursor = (SyncCursor) appComponent.syncCursor.get();
        mainActivity.syncDependencies = (SyncDependencies) appComponent.syncDependencies.get();
      }
      return;
    }
    default: {
      AppCompatActivity activity = this.activity;
      // The delegate steps keep this order: d, then the "androidx:appcompat" call on u.u_3, then
      // f.
      k.j_2 delegate = activity.n();
      delegate.d();
      ((f2.e_2) activity.u.u_3).c("androidx:appcompat");
      delegate.f();
      return;
    }
  }}
}
