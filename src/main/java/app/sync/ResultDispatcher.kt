package app.sync

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.history.HistoryEmptyState
import app.history.HistoryEntryRow
import app.history.HistoryHeader
import app.history.HistoryNotices
import app.history.HistoryUiState
import app.history.HistoryViewModel
import kotlinx.coroutines.sync.Mutex

/**
 * One-argument callback whose work is selected by [kind]:
 *
 * 0 — unlocks the [Mutex] held in [first]
 * 1 — fills the history screen's lazy list from the view model in [first]
 *     and the [HistoryUiState] state in [second]
 * 2 — removes the runnable in [second] from the handler of [first]
 */
internal class ResultDispatcher(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
) : Function1<Any?, Unit> {
    /**
     * The casts follow kind; a receiver or argument of another type throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            // Unlocking with a null owner; kotlinx Mutex throws IllegalStateException if it is not
            // locked.
            0 -> (first as Mutex).unlock(null)

            1 -> {
                val scope = arg as LazyListScope
                val viewModel = first as HistoryViewModel
                @Suppress("UNCHECKED_CAST")
                val state = second as State<HistoryUiState>
                // Item order is header, notices, empty state, then the entries.
                scope.item { HistoryHeader(viewModel, state) }
                if (state.value.notices.isNotEmpty()) {
                    scope.item { HistoryNotices(state) }
                }
                // The empty state shows only after loading ends, so an empty list during loading
                // shows no message.
                if (!state.value.isLoading && state.value.entries.isEmpty()) {
                    scope.item { HistoryEmptyState(state) }
                }
                val entries = state.value.entries
                // Keys are entry ids, so two entries with the same id break the lazy list.
                scope.items(entries, key = { it.id }) { entry ->
                    HistoryEntryRow(entry, viewModel)
                }
            }

            else -> (first as v4.c_2).t.removeCallbacks(second as Runnable)
        }
    }
}
