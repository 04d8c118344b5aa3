package app.compose

import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.home.MonthSummary
import app.home.cards.ProgressCard
import java.time.format.TextStyle

/** One month of the year view: its name, counts, percentage and bar; a tap runs onClick. */
@Composable
fun MonthSummaryCard(summary: MonthSummary, onClick: () -> Unit, modifier: Modifier) {
    val locale = LocalConfiguration.current.locales[0]
    val percent = if (summary.totalScheduled != 0) summary.completed * 100 / summary.totalScheduled else 0
    Card(onClick = onClick, modifier = modifier) {
        ProgressCard(summary, percent, summary.month.getDisplayName(TextStyle.FULL_STANDALONE, locale))(this)
    }
}
