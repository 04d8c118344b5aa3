/*
 * Wraps a new DependencyProvider in DoubleCheck, which builds the binding on the first get and
 * returns that same instance afterwards. Each call to provider gets its own separate cache.
 */
package app.di;

import app.component.AppComponent;
import app.component.DependencyProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Scoped provider of the binding numbered {@code index} in {@link DependencyProvider}.
 */
public final class HashUtil {
  private HashUtil() {
  }

  public static Provider<Object> provider(AppComponent component, int index) {
    return DoubleCheck.provider(new DependencyProvider<Object>(component, index));
  }
}
