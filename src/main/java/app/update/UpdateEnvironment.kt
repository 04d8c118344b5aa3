package app.update

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Inputs the update pipeline needs: the Android [context], the [origin] that APKs are downloaded from, and the [io]
 * dispatcher.
 */
class UpdateEnvironment(
    val context: Context,
    /** Origin (scheme://host) from which update APKs are downloaded. */
    val origin: String = System.getProperty("tordator.update.origin") ?: "https://updates.example",
    /** Dispatcher for I/O work. */
    val io: CoroutineDispatcher = Dispatchers.IO,
)
