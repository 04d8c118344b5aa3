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

/**
 * One-argument callback whose work is selected by [kind]:
 *
 * 1 — fills the history screen's lazy list from the view model in [first]
 *     and the [HistoryUiState] state in [second]
 * (kinds 0 and 2, kotlinx.coroutines internals, stand in src/main/java-excluded/app/sync/ResultDispatcher.kt)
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
        }
    }
}
