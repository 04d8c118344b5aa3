/*
 * A lazy list builder: each run reads selection, falls back to items, keeps only RecurringAction
 * entries and adds one text row per action.
 */
package app.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tordator.app.core.domain.model.RecurringAction
import kotlinx.coroutines.CoroutineScope

/**
 * The search screen's results: the matching actions (selection, when it holds a list, else all
 * items), one title line each.
 */
class SearchResultsContent(
    private val items: List<*>,
    private val selection: State<*>,
    private val scope: CoroutineScope,
    private val expanded: State<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) {
        // A selection that is null or not a List shows all items; an empty list shows no rows
        // rather than all items.
        val results = (selection.value as? List<*>) ?: items
        // Entries of any other type are dropped without notice.
        val actions = results.filterIsInstance<RecurringAction>()
        // Rows are keyed by action id so they keep their identity when results change; two actions
        // with the same id would make the lazy list throw.
        list.items(actions.size, key = { actions[it].id }) { index ->
            Text(
                text = actions[index].title,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
