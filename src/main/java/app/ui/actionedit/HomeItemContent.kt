/*
 * Chooses a fixed, resource-backed item body from the integer given at construction. Header,
 * empty-state and spacer rows can then share one content class.
 */
package app.ui.actionedit

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordator.ssvstudio.R
import app.layout.ComposableSpacer
import app.component.ComposableFlowRowText

/**
 * Item content for [ScheduleColumnContent] dispatched by [index].
 *
 * 0 — Today's schedule header text
 * 1–4 — per-filter empty state messages
 * else — spacer
 */
class HomeItemContent(
    val index: Int
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Any index outside 0–4, negatives included, falls to the 24dp spacer, so an unexpected
        // index renders blank space rather than failing.
        when (index) {
            // The 16dp by 8dp padding matches the day header item, so both kinds of header line
            // up.
            0 -> Text(text = stringResource(R.string.home_todays_schedule),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = MaterialTheme.typography.titleMedium)
            // Uses 32dp on every side, while indices 2 and 3 use 16dp vertically.
            1 -> ComposableFlowRowText(stringResource(R.string.home_nothing_today),
                Modifier.padding(32.dp))
            2 -> ComposableFlowRowText(stringResource(R.string.home_no_actions_day),
                Modifier.padding(horizontal = 32.dp, vertical = 16.dp))
            // Same string and padding as index 2, so indices 2 and 3 render identically.
            3 -> ComposableFlowRowText(stringResource(R.string.home_no_actions_day),
                Modifier.padding(horizontal = 32.dp, vertical = 16.dp))
            4 -> ComposableFlowRowText(stringResource(R.string.home_no_data_year),
                Modifier.padding(32.dp))
            else -> ComposableSpacer(Modifier.height(24.dp))
        }
    }
}
