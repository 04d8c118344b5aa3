package app.ui.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.action.ActionDetailsViewModel
import app.action.ActionsUiState
import app.action.ActionsViewModel
import app.actions.ActionDetailContent
import app.actions.LazyListContent
import app.schedule.ui.DayPickerComponents
import com.tordator.app.core.domain.model.ActionTemplate
import com.tordator.app.core.domain.model.SchedulingType
import app.theme.AppColors
import com.tordator.ssvstudio.R

/** The actions list: a spinner while loading, the empty state, or one card per action. */
@Composable
fun ActionsContent(
    padding: PaddingValues,
    state: State<ActionsUiState>,
    onOpen: (String) -> Unit,
    viewModel: ActionsViewModel,
) {
    if (state.value.isLoading) {
        Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.accent)
        }
    } else if (state.value.actions.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    imageVector = Icons.Filled.DateRange,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = AppColors.textMuted,
                )
                Text(
                    text = stringResource(R.string.actions_empty_title),
                    color = AppColors.textPrimary,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = stringResource(R.string.actions_empty_subtitle),
                    color = AppColors.textMuted,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            LazyListContent(state, onOpen, viewModel, 0)(this)
        }
    }
}

@Composable
fun CreateActionButton(onClick: () -> Unit) {
    FloatingActionButton(onClick = onClick) {
        Icon(imageVector = Icons.Filled.Add, contentDescription = stringResource(R.string.actions_new_content_desc))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmationTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text(text = stringResource(R.string.completion_quick_check)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
            }
        },
    )
}

/** "Did you do it?" with the action's title, and the yes / not-yet buttons. */
@Composable
fun ConfirmationContent(padding: PaddingValues, actionTitle: String, onYes: () -> Unit, onNotYet: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.completion_did_you),
            color = AppColors.accent,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = actionTitle, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
        Text(text = "?", color = AppColors.accent, style = MaterialTheme.typography.titleMedium)
        Spacer(modifier = Modifier.height(56.dp))
        Button(onClick = onYes, modifier = Modifier.fillMaxWidth().height(56.dp)) {
            Text(text = stringResource(R.string.completion_yes_done))
        }
        Spacer(modifier = Modifier.height(16.dp))
        OutlinedButton(onClick = onNotYet, modifier = Modifier.fillMaxWidth().height(56.dp)) {
            Text(text = stringResource(R.string.completion_not_yet))
        }
    }
}

/**
 * The action details screen: configuration, statistics, the last 7 days, the active switch, edit
 * and delete (after confirmation; the screen is left once the action is deleted).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionDetailsScreen(
    onBack: () -> Unit,
    onEdit: (String) -> Unit,
    viewModel: ActionDetailsViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState.collectAsState()
    LaunchedEffect(uiState.value.isDeleted) {
        if (uiState.value.isDeleted) onBack()
    }
    val action = uiState.value.action
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = action?.title ?: "") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                    }
                },
            )
        },
    ) { padding ->
        if (action == null) {
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.accent)
            }
        } else {
            val schedule = when (action.schedulingType) {
                SchedulingType.WEEKLY -> action.daysOfWeek.sorted().joinToString(" ") { DayPickerComponents.dayNames[it - 1] }
                else -> action.specificDate ?: ""
            }
            ActionDetailContent(action, schedule, { onEdit(it.id) }, viewModel, uiState)(padding)
        }
    }
    if (uiState.value.showDeleteDialog && action != null) {
        AlertDialog(
            onDismissRequest = viewModel::hideDeleteDialog,
            title = { Text(text = stringResource(R.string.dialog_delete_action_title, action.title)) },
            text = { Text(text = stringResource(R.string.dialog_delete_body)) },
            confirmButton = {
                TextButton(onClick = viewModel::delete) {
                    Text(text = stringResource(R.string.dialog_delete_confirm), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = viewModel::hideDeleteDialog) {
                    Text(text = stringResource(R.string.common_cancel))
                }
            },
        )
    }
}

/**
 * The template picker of a new action: the templates in two columns, then the card for a blank
 * form; onSelect gets the template id.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TemplatePickerScreen(
    templates: List<ActionTemplate>,
    onSelect: (String) -> Unit,
    onCreateBlank: () -> Unit,
    onBack: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.templates_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                    }
                },
            )
        },
    ) { padding ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            LazyListContent(templates, onSelect, onCreateBlank, 2)(this)
        }
    }
}
