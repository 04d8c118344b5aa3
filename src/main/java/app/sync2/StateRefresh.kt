/*
 * Wraps state.readAccount() in a suspend lambda and returns its result.
 */
package app.sync2

internal fun SyncDependencies.stateRefresh() = suspend {
  state.readAccount()
}
