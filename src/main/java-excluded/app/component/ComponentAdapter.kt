/*
 * Wraps one captured object and reuses it in four unrelated roles. Each method casts it to the
 * type its role needs: a Context for building a SQLite helper, a State holding a result callback,
 * a Deferred for completing a future, or an apply observer to unregister. Only the method that
 * matches what was captured can succeed; any other throws ClassCastException at its cast. The
 * secondary constructor lets a two-argument function be captured directly.
 */
package app.component

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.applyObservers
import androidx.compose.runtime.snapshots.lock
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.splashscreen.SplashScreen
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import com.tordator.app.MainActivity
import com.google.android.gms.internal.ads.Fv
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

// ComponentAdapter's library roles: androidx.work's WorkDatabase SupportSQLiteOpenHelper.Factory
// (noBackup, allowDataLoss), androidx.activity.compose's rememberLauncherForActivityResult callback,
// androidx.work's Deferred.asListenableFuture resolver, Compose runtime Snapshot apply-observer
// dispose.
public class ComponentAdapter(private val captured: Any) :
    ActivityResultCallback<Any?>,
    CallbackToFutureAdapter.Resolver<Any?> {
    public constructor(e: Function2<*, *, *>) : this(e as Any)

    /**
     * Takes the callback from configuration.v and the database name from configuration.u. A null
     * or empty name throws before any helper is built.
     */
    fun create(configuration: Fv): SupportSQLiteOpenHelper {
        val context = captured as Context
        val callback = configuration.v as SupportSQLiteOpenHelper.Callback
        val name = configuration.u as String?
        return if (name == null || name.length == 0) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory.",
            )
        } else {
            // Both true flags are fixed here, so every helper from this factory uses the same
            // settings.
            FrameworkSQLiteOpenHelper(context, name, callback, true, true)
        }
    }

    override fun onActivityResult(value: Any?) {
        // Reads the State at delivery time, so the latest callback stored in it handles the
        // result.
        val function = (captured as State<*>).value as (Any?) -> Unit
        function.invoke(value)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val deferred = captured as Deferred<Any?>
        // The handler runs once when the Deferred finishes. If the Deferred has already finished
        // when the completer is attached, the handler runs at once.
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                // getCompleted is safe here since a null cause means the Deferred completed
                // normally.
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        // The returned string only labels the future for debugging.
        return "Deferred.asListenableFuture"
    }

    // Unregisters the observer; only its first occurrence is removed.
    fun dispose() {
        val alongBones: Any = captured
        // The list is replaced under the shared lock so concurrent readers see either the old or
        // the new list.
        synchronized(lock) {
            var removed = false
            // filter builds a new list and never changes the old one. The old list is only
            // replaced by the assignment below, so code still holding it keeps an unchanged list.
            val icon = applyObservers.filter { filter ->
                when {
                    // Once one match is dropped, every later element is kept; e.g. [a, b, a]
                    // removing a gives [b, a].
                    removed || filter != alongBones -> true
                    else -> {
                        removed = true
                        false
                    }
                }
            }
            applyObservers = icon
        }
    }
}
