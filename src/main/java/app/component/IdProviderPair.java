/*
 * Holds a dependency provider together with an integer id, both fixed at construction.
 */
package app.component;

/**
 * Pair of ID and Provider
 */
public final class IdProviderPair {
  public final int id;

  public final DependencyProvider provider;

  /**
   * The constructor takes the provider first and the id second.
   */
  public IdProviderPair(DependencyProvider provider, int id) {
    this.id = id;
    this.provider = provider;
  }
}
