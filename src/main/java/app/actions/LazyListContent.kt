/*
 * Fills lazy list and grid scopes with keyed rows, choosing what to emit from kind. Kind 0 lists
 * the actions in an ActionsUiState state as cards whose toggle and click go through ClickAction.
 * Kind 1 lists a recurring action's checklist items between two spacers. Any other kind lays out
 * template cards in a grid, followed by a card for creating a template. invoke takes an untyped
 * scope that must be a LazyListScope for kinds 0 and 1 and a LazyGridScope otherwise.
 */
package app.actions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.action.ActionsUiState
import app.action.ActionsViewModel
import app.ui.util.ActionTemplateCard
import com.tordator.app.core.domain.model.ActionTemplate
import com.tordator.app.core.domain.model.RecurringAction

class LazyListContent(
    private val source: Any?,
    private val onItemClick: (String) -> Unit,
    private val extra: Any?,
    private val kind: Int,
) : (Any) -> Unit {

    /**
     * Builds the checklist mode (kind 1), with checkedItems mapping item ids to their checked
     * flag.
     */
    constructor(
        action: RecurringAction,
        checkedItems: Map<String, Boolean>,
        onItemClick: (String) -> Unit,
    ) : this(action, onItemClick, checkedItems, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val listScope = scope as LazyListScope
                // The action list is read from the state once, when invoke runs. Each row is keyed
                // by its id, and the lazy list rejects two rows with the same key.
                val items = (source as State<ActionsUiState>).value.actions
                val viewModel = extra as ActionsViewModel
                listScope.items(
                    count = items.size,
                    key = { index -> items[index].id },
                    contentType = ItemAccessor(0, items),
                ) { index ->
                    val action = items[index]
                    ActionCard(
                        action = action,
                        onToggle = ClickAction(viewModel, 1, action),
                        onClick = ClickAction(onItemClick, 0, action),
                    )
                }
            }
            1 -> {
                val listScope = scope as LazyListScope
                listScope.item {
                    Spacer(Modifier.height(Spacing.md))
                }
                val checklistItems = (source as RecurringAction).checklistItems
                val checkedItems = extra as Map<String, Boolean>
                listScope.items(
                    count = checklistItems.size,
                    key = { index -> checklistItems[index].id },
                    contentType = ItemAccessor(1, checklistItems),
                ) { index ->
                    val item = checklistItems[index]
                    ChecklistItemRow(
                        item = item,
                        checked = checkedItems[item.id] == true,
                        onClick = ClickAction(onItemClick, 2, item),
                    )
                }
                listScope.item {
                    Spacer(Modifier.height(Spacing.xl))
                }
            }
            else -> {
                val gridScope = scope as LazyGridScope
                val templates = source as List<ActionTemplate>
                gridScope.items(
                    count = templates.size,
                    key = { index -> templates[index].id },
                    contentType = ItemAccessor(9, templates),
                ) { index ->
                    val template = templates[index]
                    ActionTemplateCard(
                        template = template,
                        onClick = ClickAction(onItemClick, 4, template),
                        modifier = Modifier,
                    )
                }
                // In grid mode extra must be the create callback, and its card is added after all
                // templates so it always sits at the end of the grid.
                val onCreateClick = extra as () -> Unit
                gridScope.item {
                    CreateTemplateCard(onClick = onCreateClick)
                }
            }
        }
    }
}
