/*
 * Builds slot content for Compose callers. Each ComposeSlots instance pairs a case index with an
 * untyped payload. Invoking it picks one branch, casts the payload to the type that branch needs,
 * and emits a date picker, a per-action stats card, a link-check label, a template category card,
 * or a full-width text button. The private composables in this file are the bodies of those
 * branches.
 */
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordator.app.core.domain.model.ActionTemplate
import com.tordator.ssvstudio.R
import app.history.ActionHistoryStats
import app.history.HistoryStatRow
import app.ui.ItemButtonContent
import feature.link.LinkCheckRunning
import feature.link.LinkCheckState
import app.theme.AppColors
import kotlin.math.roundToInt

/**
 * Shows the action's title line followed by three stat rows. The rate row turns the fractional
 * weekly rate into a rounded percentage, so 0.857 becomes 86%.
 */
@Composable
private fun StatCard(stats: ActionHistoryStats) {
    Column(
        modifier = Modifier.padding(14.dp, 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = "${stats.category.emoji} ${stats.actionTitle}",
            color = AppColors.textPrimary,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
        )
        Spacer(Modifier.height(2.dp))
        HistoryStatRow(stringResource(R.string.history_stat_streak), "${stats.currentStreak}d")
        HistoryStatRow(stringResource(R.string.history_stat_rate), "${(stats.weeklyRate * 100).roundToInt()}%")
        HistoryStatRow(stringResource(R.string.history_stat_last30d), "${stats.totalCompletedLast30Days}x")
    }
}

/**
 * Chooses the label from the state's type alone: LinkCheckRunning shows the running text, and
 * every other state shows the connection label.
 */
@Composable
private fun CheckButton(state: LinkCheckState) {
    Text(
        text = when (state) {
            is LinkCheckRunning -> stringResource(R.string.link_check_running)
            else -> stringResource(R.string.link_check_connection)
        }
    )
}

/**
 * The caller must pair caseIndex and payload. If the payload's runtime type does not match the
 * chosen branch, the cast in invoke throws ClassCastException.
 */
class ComposeSlots(
    private val caseIndex: Int,
    private val payload: Any,
) {
    companion object {
        /** The date picker dialog's confirm label (TaggedComposable tag 1). */
        @JvmField val buttonContent = confirmLabel as ComposableLambda
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?) {
        // Indices 0 to 3 select fixed branches, and any other value, including a negative one,
        // falls through to the button branch. The scope argument is not read here.
        when (caseIndex) {
            0 -> {
                DatePicker(state = payload as DatePickerState)
            }
            1 -> {
                val stats = payload as ActionHistoryStats
                StatCard(stats)
            }
            2 -> {
                CheckButton(payload as LinkCheckState)
            }
            3 -> {
                CategoryCard(payload as ActionTemplate)
            }
            else -> {
                // The payload serves as the click handler, and the shared ItemButtonContent
                // supplies the button's body.
                TextButton(
                    onClick = payload as () -> Unit,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    content = ItemButtonContent,
                )
            }
        }
    }
}

/**
 * Declared with a RowScope receiver so it fits a Material button's content slot.
 */
private val confirmLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_confirm)) }

@Composable
private fun CategoryCard(template: ActionTemplate) {
    // Category keys outside the listed ones land on the else prefix, so every template still gets
    // a leading symbol.
    val tri = when (template.category.key) {
        "health" -> "\uD83C\uDFC3"
        "work" -> "\uD83D\uDCBC"
        "personal" -> "\u2B50"
        "routine" -> "\uD83D\uDD04"
        "finance" -> "\uD83D\uDCB0"
        else -> "\uD83D\uDCCC"
    }
    Column(Modifier.padding(16.dp)) {
        Text(text = "$tri ${template.title}", style = MaterialTheme.typography.titleSmall)
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = template.shortDescription,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Shows the template's default time window as its start and end values joined by a
        // separator character.
        Text(
            text = "${template.defaultWindowStart} \u2013 ${template.defaultWindowEnd}",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
