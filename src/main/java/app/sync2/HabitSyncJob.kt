package app.sync2

import com.tordator.app.feature.sync.HabitSyncWorker
import util.withFlag

internal class HabitSyncJob(private val worker: HabitSyncWorker) {
    /**
     * Sync runs only if settings enable it and the gate finds a stored device; the outcome is
     * written back through setTelegramLinked.
     */
    suspend operator fun invoke() =
        worker.settings.isEnabled()
            .withFlag(
                gate = { worker.gate.get().linker.get().hasStoredDevice() },
                touchLastSuccess = { value: Boolean -> worker.settings.setTelegramLinked(value) },
            )
}
