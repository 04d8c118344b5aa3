package app.device

import dagger.Lazy
import feature.link.DeviceLinker

/** Reaches the [DeviceLinker] from the sync side without building it early. */
class SyncGate(val linker: Lazy<DeviceLinker>)
