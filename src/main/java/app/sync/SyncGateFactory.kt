/*
 * Adapts an untyped provider; each get casts its result to SyncGate.
 */
package app.sync

import app.device.SyncGate
import javax.inject.Provider

object SyncGateFactory {
    @JvmStatic
    fun create(provider: Provider<Any>): Provider<SyncGate> = Provider { provider.get() as SyncGate }
}
