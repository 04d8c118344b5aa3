package app.sync2

import app.util.resolveCached

// Hands the stored flag, a fetch through the gate's client and a write-back to resolveCached.
internal fun SyncDependencies.syncRunner() = suspend {
  // The stored flag is passed first, followed by the fetch and then the write-back for the fetched
  // result.
  resolveCached(settings.isEnabled(), {
    gate.get().linker.get().hasStoredDevice()
  }) { settings.setTelegramLinked(it) }
}
