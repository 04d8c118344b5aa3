package app.sync2

import app.data.prefs.SyncSettings
import app.device.SyncGate
import dagger.Lazy

/**
 * The gate is Lazy so it is resolved lazily at call time.
 */
class SyncDependencies(
  val settings: SyncSettings,
  val gate: Lazy<SyncGate>,
  val state: SyncStateStore,
  val queue: HabitSyncScheduler
)
