/*
 * Draws the body of a screen that receives PaddingValues, in one of two layouts fixed when the
 * object is built. The detail layout shows a recurring action's active switch, configuration rows,
 * streak and weekly-rate stats, a seven-day heatmap, and edit and delete buttons. Switch and
 * delete taps go to ActionDetailsViewModel, while edit taps go to a caller callback. The search
 * layout shows a query field bound to a MutableState above a LazyColumn whose rows come from
 * SearchResultsContent. Both layouts consume the padding passed to invoke.
 */
package app.actions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.ActionDetailsUiState
import app.action.ActionDetailsViewModel
import app.charts.HeatmapStrip
import app.components.DetailRow
import app.components.SectionDivider
import app.components.SectionTitle
import app.components.StatItem
import app.theme.AppColors
import app.ui.util.categoryLabelRes
import app.ui.util.completionTypeLabelRes
import app.ui.util.promptStyleLabelRes
import app.search.SearchResultsContent
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.ssvstudio.R
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

/**
 * Both layouts' inputs are kept in untyped fields and recast in invoke according to kind. The two
 * public constructors pair each kind with matching types; any other pairing through the private
 * constructor fails with ClassCastException when composed.
 */
class ActionDetailContent private constructor(
    private val kind: Int,
    private val subject: Any,
    private val extra: Any,
    private val callback: Any,
    private val owner: Any,
    private val state: State<*>,
) : @Composable (PaddingValues) -> Unit {

    /**
     * Builds the detail layout (kind 0); schedule is shown as already-formatted text.
     */
    constructor(
        action: RecurringAction,
        schedule: String,
        onAction: (RecurringAction) -> Unit,
        viewModel: ActionDetailsViewModel,
        uiState: State<ActionDetailsUiState>,
    ) : this(0, action, schedule, onAction, viewModel, uiState)

    /**
     * Builds the search layout (kind 1). The arguments are stored out of order: scope in extra,
     * query in callback, expanded in owner and selection in state, which is the order invoke reads
     * them back.
     */
    constructor(
        items: List<*>,
        selection: State<*>,
        scope: CoroutineScope,
        query: MutableState<String>,
        expanded: State<*>,
    ) : this(1, items, scope, query, expanded, selection)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Kind 0 draws the detail layout; every other value falls through to the search layout.
        when (kind) {
            0 -> {
                val action = subject as RecurringAction
                val schedule = extra as String
                val onAction = callback as (RecurringAction) -> Unit
                val viewModel = owner as ActionDetailsViewModel
                val uiState = state as State<ActionDetailsUiState>
                // The caller's padding is applied before verticalScroll so those insets stay
                // outside the scrolling area, while the 20dp horizontal padding comes after and
                // insets the scrolled content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp),
                ) {
                    Spacer(Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            stringResource(R.string.action_detail_active),
                            color = AppColors.success,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        // The switch is controlled: it shows action.isActive from the action
                        // passed in and only reports the requested value to toggleActive, so it
                        // changes position only when a newer action reaches this composable.
                        Switch(
                            checked = action.isActive,
                            onCheckedChange = { viewModel.toggleActive(it) },
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = AppColors.onPrimary,
                                checkedTrackColor = AppColors.primary,
                                uncheckedThumbColor = AppColors.textSecondary,
                                uncheckedTrackColor = AppColors.chipBackground,
                                uncheckedBorderColor = AppColors.outline,
                            ),
                        )
                    }
                    SectionDivider()
                    SectionTitle(stringResource(R.string.action_detail_configuration))
                    Spacer(Modifier.height(8.dp))
                    DetailRow(
                        label = stringResource(R.string.action_detail_category),
                        value = "${action.category.emoji} ${stringResource(action.category.categoryLabelRes())}",
                    )
                    DetailRow(
                        label = stringResource(R.string.action_detail_schedule),
                        value = schedule,
                    )
                    DetailRow(
                        label = stringResource(R.string.action_detail_time_window),
                        value = "${action.timeWindowStart} \u2013 ${action.timeWindowEnd}",
                    )
                    DetailRow(
                        label = stringResource(R.string.action_detail_type),
                        value = stringResource(action.completionType.completionTypeLabelRes()),
                    )
                    DetailRow(
                        label = stringResource(R.string.action_detail_prompt),
                        value = stringResource(action.promptStyle.promptStyleLabelRes()),
                    )
                    SectionDivider()
                    SectionTitle(stringResource(R.string.action_detail_stats))
                    Spacer(Modifier.height(12.dp))
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                        StatItem(
                            value = action.streakCount.toString(),
                            label = stringResource(R.string.action_detail_day_streak),
                        )
                        // The rate is scaled by 100 and rounded to the nearest integer, so 0.856
                        // reads as 86% and 0.125 as 13%.
                        StatItem(
                            value = "${(action.weeklyCompletionRate * 100).roundToInt()}%",
                            label = stringResource(R.string.action_detail_weekly_rate),
                        )
                    }
                    SectionDivider()
                    SectionTitle(stringResource(R.string.action_detail_last7days))
                    Spacer(Modifier.height(12.dp))
                    // Reading uiState.value here makes this composable recompose whenever new
                    // state is published, while the rest of the layout is driven by the action
                    // argument.
                    HeatmapStrip(data = uiState.value.last7Days.toList())
                    Spacer(Modifier.height(32.dp))
                    // Edit does not touch the view model; it hands the displayed action back to
                    // the caller.
                    OutlinedButton(
                        onClick = { onAction(action) },
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        border = BorderStroke(1.dp, AppColors.outline),
                    ) {
                        Text(stringResource(R.string.action_detail_edit))
                    }
                    Spacer(Modifier.height(10.dp))
                    // Delete only calls showDeleteDialog on the view model; this layout removes
                    // nothing itself.
                    Button(
                        onClick = viewModel::showDeleteDialog,
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.errorContainer,
                            contentColor = MaterialTheme.colorScheme.onErrorContainer,
                        ),
                    ) {
                        Text(stringResource(R.string.action_detail_delete))
                    }
                    Spacer(Modifier.height(32.dp))
                }
            }
            else -> {
                val items = subject as List<*>
                val scope = extra as CoroutineScope
                val query = callback as MutableState<String>
                val expanded = owner as State<*>
                val selection = state
                Column(
                    modifier = Modifier.fillMaxSize().padding(padding),
                ) {
                    // Each keystroke writes straight into the shared query state, so any holder of
                    // that MutableState sees the new text and this field recomposes with it.
                    OutlinedTextField(
                        value = query.value,
                        onValueChange = { query.value = it },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                        placeholder = { Text(stringResource(R.string.search_hint)) },
                        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                        singleLine = true,
                        shape = MaterialTheme.shapes.large,
                    )
                    // The lazy content is rebuilt only when items, selection or scope changes by
                    // equality; expanded is not a key, so the remembered content keeps the
                    // expanded state it was first given.
                    val results = remember(items, selection, scope) {
                        SearchResultsContent(items, selection, scope, expanded)
                    }
                    // results serves as the LazyColumn's content block, so all rows below the
                    // search field come from SearchResultsContent.
                    LazyColumn(content = results)
                }
            }
        }
    }
}
