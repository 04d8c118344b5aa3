/*
 * Injects the main activity's fields once its context becomes available, acting as an
 * OnContextAvailableListener. The id chosen at construction selects what runs; only id 0 does
 * anything, and any other id returns without effect. For id 0 it takes the component returned by
 * the activity's generatedComponent(), reaches the app component through it, and copies four
 * dependencies into the activity's fields.
 */
package app.component;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import app.policy.wire.PolicyFetcher;
import app.sync2.SyncCursor;
import app.sync2.SyncDependencies;

import com.tordator.app.Hilt_MainActivity;
import com.tordator.app.MainActivity;
import com.tordator.app.core.domain.repository.TemplateRepository;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects MainActivity's fields (id 0).
 */
public final class ActivityInjector implements OnContextAvailableListener {
  /**
   * Id 0 injects MainActivity's fields.
   */
  public final int id;

  public final AppCompatActivity activity;

  public ActivityInjector(AppCompatActivity activity, int id) {
    this.id = id;
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    switch (id) {
    case 0: {
      Hilt_MainActivity hiltActivity = (Hilt_MainActivity) activity;
      // The injected flag makes this block run at most once per activity, even if the listener is
      // called again.
      if (!hiltActivity.injected) {
        hiltActivity.injected = true;
        MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) hiltActivity.generatedComponent();
        MainActivity mainActivity = (MainActivity) UnsafeCasts.unsafeCast(hiltActivity);
        // The entry point is cast to SingletonComponentImpl only to reach its appComponent, which
        // holds the providers read below.
        AppComponent appComponent = ((SingletonComponentImpl) entryPoint).appComponent;
        // Each field is filled from an app component provider, so whether the activity shares an
        // instance with other users depends on that provider.
        mainActivity.policyFetcher = (PolicyFetcher) appComponent.notificationPoster.get();
        mainActivity.templateRepository = (TemplateRepository) appComponent.analyticsClient.get();
        mainActivity.syncCursor = (SyncCursor) appComponent.scheduler.get();
        mainActivity.syncDependencies = (SyncDependencies) appComponent.habitFreshnessWatcher.get();
      }
      return;
    }
  }}
}
