package app.sync2

import app.data.prefs.SyncSettings
import app.gate.SyncGate
import javax.inject.Provider

/**
 * The gate is a Provider so it is resolved lazily at call time.
 */
class SyncDependencies(
  val settings: SyncSettings,
  val gate: Provider<SyncGate>,
  val state: SyncStateStore,
  val queue: SyncQueue
)
