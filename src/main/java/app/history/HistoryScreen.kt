/*
 * Renders history from HistoryViewModel's uiState. While loading it shows a spinner. Otherwise it
 * shows one lazy column with the summary, the category chips, a horizontal row of stat cards, and
 * day headers each followed by that day's records. Chip taps call selectCategory and row taps call
 * selectRecord. A non-null selected record opens a bottom sheet that clears the selection when
 * dismissed. Every visible change comes from a new state emission.
 */
package app.history

import app.db.migrations.ProjectionLambda
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.actions.ComposeSlots
import app.actions.HistorySlots
import app.schedule.ui.CompletionLambda
import app.theme.AppColors
import app.ui.util.categoryLabelRes
import app.ui.util.statusLabelRes
import com.tordator.ssvstudio.R
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The history screen: totals, the category filter, one stat card per action, the records by day
 * (latest first) and, for a tapped record, a sheet with its answers.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun HistoryScreen(onBack: () -> Unit, viewModel: HistoryViewModel = hiltViewModel()) {
    val state = viewModel.uiState.collectAsState()
    // The first configured locale drives both date formats on this screen.
    val locale = LocalConfiguration.current.locales[0]
    // Built on every recomposition; it gives a short weekday name, the day, the full month name
    // and the year for each day header.
    val dayFormatter = DateTimeFormatter.ofPattern("EEE, d MMMM yyyy", locale)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.history_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                    }
                },
            )
        },
    ) { padding ->
        if (state.value.isLoading) {
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            // Ends the content lambda early, so nothing but the spinner shows while loading.
            return@Scaffold
        }
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(horizontal = 16.dp)) {
            item(key = "summary") { HistorySlots(state, 1)(this) }
            item(key = "categories") {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The All chip is selected exactly when no category is chosen, and tapping it
                    // clears the filter.
                    FilterChip(
                        selected = state.value.selectedCategory == null,
                        onClick = { viewModel.selectCategory(null) },
                        label = { Text(text = stringResource(R.string.history_all)) },
                    )
                    // The state lists the categories of all stored actions, so every chip stays
                    // visible while one category is selected.
                    state.value.availableCategories.forEach { category ->
                        FilterChip(
                            selected = state.value.selectedCategory == category,
                            onClick = { viewModel.selectCategory(category) },
                            label = { Text(text = "${category.emoji} ${stringResource(category.categoryLabelRes())}") },
                        )
                    }
                }
            }
            // The stats row is left out entirely when no action is shown, rather than appearing
            // empty.
            if (state.value.actionStats.isNotEmpty()) {
                item(key = "stats") {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(vertical = 8.dp)) {
                        // Keyed by action id, so each card keeps its identity across updates.
                        items(state.value.actionStats, key = { it.actionId }) { stats ->
                            Card(modifier = Modifier.width(180.dp)) { ComposeSlots(1, stats)(null) }
                        }
                    }
                }
            }
            // The empty placeholder shows only when there are no day groups, for example when the
            // filter hides every record.
            if (state.value.dayGroups.isEmpty()) {
                item(key = "empty") { HistorySlots(state, 2)(this) }
            }
            // Every key in one lazy list must be unique. Header keys come from ProjectionLambda
            // and record keys from record ids, and neither may repeat each other or the fixed
            // summary, categories, stats and empty keys.
            state.value.dayGroups.forEach { group ->
                item(key = ProjectionLambda(5)(group)) {
                    Text(
                        text = group.date.format(dayFormatter),
                        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
                // Records are keyed by id; tapping one stores it as selected, which opens the
                // sheet below.
                items(group.records, key = { it.record.id }) { record ->
                    HistoryRecordRow(record) { viewModel.selectRecord(record) }
                }
            }
        }
    }
    // The sheet sits outside the Scaffold and stays open while selectedRecord is non-null;
    // dismissing it sets the selection back to null.
    state.value.selectedRecord?.let { record ->
        // The sheet's body is the record sheet branch of CompletionLambda (title, completion time,
        // the parsed answers); the formatter gives the completion time's date and time.
        val formatter = remember(locale) { DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", locale) }
        ModalBottomSheet(onDismissRequest = { viewModel.selectRecord(null) }) {
            CompletionLambda(record, 4, formatter).invoke(this, currentComposer, 0)
        }
    }
}

@Composable
private fun HistoryRecordRow(record: HistoryRecord, onClick: () -> Unit) {
    // clickable comes before padding, so the whole row, padding included, is the tap target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title column the width left over after the time text, which keeps
        // the time at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = record.actionTitle, color = AppColors.textPrimary, style = MaterialTheme.typography.bodyLarge)
            Text(
                text = stringResource(record.record.status.statusLabelRes()),
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Text(text = completedTime(record), color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Formats completedAt in the device's zone as 24-hour HH:mm; for example, 3_600_000 ms in a UTC
 * zone gives 01:00. A record with no completion time shows an empty string.
 */
private fun completedTime(record: HistoryRecord): String =
    record.record.completedAt?.let {
        Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm"))
    } ?: ""

/** A record's sheet without answers (no payload, or one that does not parse). */
@Composable
fun HistoryNoAnswers() {
    Text(text = stringResource(R.string.history_no_answers), color = AppColors.textMuted, style = MaterialTheme.typography.bodyMedium)
}
