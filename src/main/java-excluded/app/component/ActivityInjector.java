package app.component;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

// ActivityInjector's branch for ids other than 0: androidx.appcompat AppCompatActivity's
// context-available listener (installViewFactory, consumeRestoredStateForKey("androidx:appcompat"),
// delegate onCreate). The real AppCompatActivity registers it itself.
public final class ActivityInjector {
  public final int id;

  public final AppCompatActivity activity;

  public ActivityInjector(AppCompatActivity activity, int id) {
    this.id = id;
    this.activity = activity;
  }

  public void a(ComponentActivity context) {
    switch (id) {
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
