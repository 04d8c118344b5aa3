/*
 * Resolves the lazy gate on each call, then asks its linker for reportVersion.
 */
package app.sync2

internal fun SyncDependencies.syncCheck() = suspend {
  gate.get().linker.get().reportVersion()
}
