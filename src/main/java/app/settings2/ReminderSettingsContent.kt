/*
 * Draws one settings choice list as a column of selectable rows, picked by kind: 0 lists reminder
 * channels, 1 lists minute intervals, and any other value lists prompt styles given as strings.
 * Each row reads the current value from state and is selected when that value equals the row's own
 * value. On tap a row runs an action built from settings, a numeric code and that value. The state
 * holder is untyped, so the caller must pair each kind with a state of the matching type.
 */
package app.settings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reminders.ReminderViewModel
import app.schedule.ui.DeferredAction
import app.schedule.ui.IntActionContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.stringResource
import com.tordator.app.core.domain.model.ReminderChannel
import com.tordator.ssvstudio.R
import app.ui.options.OptionRows

/**
 * Needed because the remembered action objects are cast to the function type () -> Unit, which
 * cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class ReminderSettingsContent(
    val settings: ReminderViewModel,
    val state: State<*>,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1 falls through to the prompt-style list, so an unexpected kind
        // still draws a list.
        when (kind) {
            0 -> {
                Column(modifier = Modifier.padding(vertical = 4.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // List order is display order; each pair holds the stored channel and the
                    // string resource for its label.
                    listOf<Pair<ReminderChannel, Int>>(
                        Pair<ReminderChannel, Int>(first = ReminderChannel.BOTH, second = R.string.settings_channel_both),
                        Pair<ReminderChannel, Int>(first = ReminderChannel.TELEGRAM, second = R.string.settings_channel_telegram),
                        Pair<ReminderChannel, Int>(first = ReminderChannel.DEVICE, second = R.string.settings_channel_device),
                    ).forEach { entry: Pair<ReminderChannel, Int> ->
                        val channel: ReminderChannel = entry.component1()
                        val label: Int = entry.component2()
                        // A null or different channel leaves the row unselected. The action is
                        // remembered per settings and channel, so one object is reused across
                        // recompositions until either key changes. It carries code 11 with the
                        // channel.
                        OptionRows.OptionRow(
                            label = stringResource(label),
                            isSelected = (state.value as ReminderChannel?) == channel,
                            onSelect = remember(settings, channel) { DeferredAction(settings, 11, channel) } as () -> Unit,
                        )
                    }
                    // Explanatory note under the channel rows, drawn small in the muted variant
                    // color.
                    Text(text = stringResource(R.string.settings_channel_note), modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
            1 -> {
                Column(modifier = Modifier.padding(vertical = 4.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Values are minutes; picking the third row builds IntActionContent with 30
                    // and code 3.
                    listOf<Pair<Int, Int>>(
                        Pair<Int, Int>(first = 10, second = R.string.settings_10min),
                        Pair<Int, Int>(first = 20, second = R.string.settings_20min),
                        Pair<Int, Int>(first = 30, second = R.string.settings_30min),
                        Pair<Int, Int>(first = 60, second = R.string.settings_1hour),
                    ).forEach { entry: Pair<Int, Int> ->
                        val minutes: Int = entry.component1()
                        val label: Int = entry.component2()
                        // Here state must hold a non-null Number, because a null makes the cast
                        // throw. The value goes through toInt, so a stored 30L or 30.0 still
                        // matches the 30 row.
                        OptionRows.OptionRow(
                            label = stringResource(label),
                            isSelected = (state.value as Number).toInt() == minutes,
                            onSelect = remember(settings, minutes) { IntActionContent(minutes, 3, settings) } as () -> Unit,
                        )
                    }
                }
            }
            else -> {
                Column(modifier = Modifier.padding(vertical = 4.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    listOf<Pair<String, Int>>(
                        Pair<String, Int>(first = "soft", second = R.string.settings_prompt_soft),
                        Pair<String, Int>(first = "focused", second = R.string.settings_prompt_focused),
                        Pair<String, Int>(first = "strict", second = R.string.settings_prompt_strict),
                    ).forEach { entry: Pair<String, Int> ->
                        val style: String = entry.component1()
                        val label: Int = entry.component2()
                        // Styles compare as exact, case-sensitive strings, so only soft, focused
                        // or strict select a row; the action carries code 12 with the style.
                        OptionRows.OptionRow(
                            label = stringResource(label),
                            isSelected = (state.value as String?) == style,
                            onSelect = remember(settings, style) { DeferredAction(settings, 12, style) } as () -> Unit,
                        )
                    }
                }
            }
        }
    }
}
