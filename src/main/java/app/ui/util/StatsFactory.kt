/*
 * Renders the dialogs of the app-update flow from an UpdateUiState, together with a clickable
 * action-template card, resource-ID lookups for four domain enums, and a callback-driven routine
 * that reconciles a link. UpdateDialogs chooses one dialog per state. States that only carry a
 * message go through UpdateMessageDialog and report back through onAcknowledge. The confirm
 * buttons for Available and NeedsPermission are built by DispatchLambda. The caller owns the state
 * and closes a dialog by changing it. reconcileLink calls its suspend callbacks in a fixed order
 * and stops at the first outcome that applies, so later callbacks may never run.
 */
package app.ui.util

import android.content.Intent
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.mutableScatterMapOf
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.createDeferredAnimation
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.update.SettingsReturnAction
import app.update.AvailableRelease
import app.ui.composables.DispatchLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.text.PrecomputedTextCompat
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.DependencyDao
import androidx.work.impl.model.WorkSpecDao
import app.link.LinkOutcome
import app.update.Available
import app.update.Checking
import app.update.DigestMismatch
import app.update.DigestMissing
import app.update.Downloading
import app.update.Failed
import app.update.HandedToSystem
import app.update.Idle
import app.update.NeedsPermission
import app.update.UpToDate
import app.update.UpdateUiState
import com.tordator.app.core.domain.model.ActionTemplate
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.ssvstudio.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

@Composable
fun UpdateMessageDialog(message: String, onAcknowledge: () -> Unit) {
    AlertDialog(
        onDismissRequest = onAcknowledge,
        confirmButton = {
            TextButton(onClick = onAcknowledge) {
                Text(stringResource(android.R.string.ok))
            }
        },
        text = { Text(message) },
    )
}

@Composable
fun ActionTemplateCard(template: ActionTemplate, onClick: () -> Unit, modifier: Modifier) {
    Card(
        modifier = modifier.clickable(onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Text(
            text = template.title,
            modifier = Modifier.padding(16.dp),
        )
    }
}

@Composable
fun UpdateDialogs(
    state: UpdateUiState,
    onAccept: (Available) -> Unit,
    onDismiss: (Boolean) -> Unit,
    onAcknowledge: () -> Unit,
) {
    // Read here in composable scope and captured for the NeedsPermission button, which hands it to
    // DispatchLambda.
    val context = LocalContext.current
    when (state) {
        is Available -> AlertDialog(
            onDismissRequest = { onDismiss(false) },
            // The install button is DispatchLambda's body (kind 1: remembered DeferredAction 13).
            confirmButton = { DispatchLambda({ _: AvailableRelease -> onAccept(state) }, 1, state).invoke(currentComposer, 0) },
            dismissButton = {
                TextButton(onClick = { onDismiss(false) }) {
                    Text(stringResource(R.string.update_later))
                }
            },
            title = { Text(stringResource(R.string.update_available_title)) },
            text = { Text(stringResource(R.string.update_available_message, state.release.versionName)) },
        )

        is NeedsPermission -> AlertDialog(
            onDismissRequest = { onDismiss(false) },
            // The open-settings button is DispatchLambda's body (default kind: DeferredAction opens
            // the system screen for allowing installs from this app, then reports to the callback).
            confirmButton = { DispatchLambda(context, 2, { _: SettingsReturnAction -> onDismiss(false) }).invoke(currentComposer, 0) },
            dismissButton = {
                TextButton(onClick = { onDismiss(false) }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.update_permission_title)) },
            text = { Text(stringResource(R.string.update_permission_message)) },
        )

        is Downloading -> AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {}, enabled = false) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text(stringResource(R.string.update_downloading_title)) },
            text = { Text(stringResource(R.string.update_downloading_message, state.received)) },
        )

        // HandedToSystem, UpToDate, Idle and Checking are matched by value rather than with is, so
        // each is used here as a single instance.
        HandedToSystem ->
            UpdateMessageDialog(stringResource(R.string.update_handed_to_system), onAcknowledge)

        is Failed -> {
            // DigestMismatch and DigestMissing share one message about the downloaded file's
            // digest. Every other outcome, whatever its kind, falls back to the generic
            // download-failure text.
            val message = when (state.outcome) {
                DigestMismatch, DigestMissing -> stringResource(R.string.update_failed_digest)
                else -> stringResource(R.string.update_failed_download)
            }
            UpdateMessageDialog(message, onAcknowledge)
        }

        UpToDate ->
            UpdateMessageDialog(stringResource(R.string.update_up_to_date), onAcknowledge)

        // Nothing is drawn while idle or while a check is running, so a check that is underway
        // shows no dialog.
        Idle, Checking -> {}
    }
}

/**
 * Returns a string resource ID for use with stringResource or getString. Because this is a when
 * expression over an enum, adding a new InstanceStatus constant breaks compilation until it is
 * mapped here.
 */
fun InstanceStatus.statusLabelRes(): Int = when (this) {
    InstanceStatus.COMPLETED -> R.string.status_completed_chip
    InstanceStatus.DUE_NOW -> R.string.status_due_now
    InstanceStatus.SNOOZED -> R.string.status_snoozed_chip
    InstanceStatus.MISSED -> R.string.status_missed_chip
    InstanceStatus.UPCOMING -> R.string.status_upcoming
    InstanceStatus.SKIPPED -> R.string.status_skipped
    InstanceStatus.SCHEDULED -> R.string.status_scheduled
}

/**
 * Maps each Category constant one-to-one to its label resource. OTHER has its own string and is
 * not used as a fallback.
 */
fun Category.categoryLabelRes(): Int = when (this) {
    Category.PERSONAL -> R.string.category_personal
    Category.HEALTH -> R.string.category_health
    Category.WORK -> R.string.category_work
    Category.LEARNING -> R.string.category_learning
    Category.FITNESS -> R.string.category_fitness
    Category.FINANCE -> R.string.category_finance
    Category.MINDFULNESS -> R.string.category_mindfulness
    Category.SOCIAL -> R.string.category_social
    Category.CREATIVE -> R.string.category_creative
    Category.ROUTINE -> R.string.category_routine
    Category.FAMILY -> R.string.category_family
    Category.RESEARCH -> R.string.category_research
    Category.TRAVEL -> R.string.category_travel
    Category.NUTRITION -> R.string.category_nutrition
    Category.HOBBIES -> R.string.category_hobbies
    Category.CAREER -> R.string.category_career
    Category.SHOPPING -> R.string.category_shopping
    Category.OTHER -> R.string.category_other
}

/**
 * The four completion types each map to their own label. Like the other mappers, this one fails to
 * compile if a constant is left out.
 */
fun CompletionType.completionTypeLabelRes(): Int = when (this) {
    CompletionType.ONE_TAP -> R.string.completion_type_one_tap
    CompletionType.YES_NO -> R.string.completion_type_yes_no
    CompletionType.MINI_FORM -> R.string.completion_type_mini_form
    CompletionType.CHECKLIST -> R.string.completion_type_checklist
}

/**
 * Maps the prompt style to the label resource used wherever the style is shown by name.
 */
fun PromptStyle.promptStyleLabelRes(): Int = when (this) {
    PromptStyle.SOFT -> R.string.prompt_style_soft
    PromptStyle.FOCUSED -> R.string.prompt_style_focused
    PromptStyle.STRICT -> R.string.prompt_style_strict
}

/**
 * Runs its checks in order and makes each callback call only when an earlier step allows it. For
 * example, with a link present, remote "b" and local "a", it calls isLinked, fetchRemote,
 * fetchLocal and then move, and returns MOVED. Nothing catches exceptions from the callbacks, so
 * they reach the caller.
 */
suspend fun reconcileLink(
    isLinked: suspend () -> Boolean,
    fetchRemote: suspend () -> String?,
    fetchLocal: suspend () -> String?,
    adopt: suspend (String) -> Unit,
    move: suspend () -> Unit,
): LinkOutcome {
    // When nothing is linked it returns straight away, and neither fetch nor any change is
    // attempted.
    if (!isLinked()) {
        return LinkOutcome.UNLINKED
    }
    // A null remote value counts as unreachable, which is a different case from a null local value
    // later on. fetchLocal is not called at all when the remote is null.
    val remote = fetchRemote() ?: return LinkOutcome.UNREACHABLE
    val local = fetchLocal()
    // No local value means the remote one is taken as it is: with remote "x", adopt("x") runs and
    // ADOPTED is returned.
    if (local == null) {
        adopt(remote)
        return LinkOutcome.ADOPTED
    }
    // The values are compared with structural string equality. When they match, no callback with
    // side effects runs.
    if (local == remote) {
        return LinkOutcome.UNCHANGED
    }
    // move takes no argument, so it has to obtain whatever it needs by itself; the remote value
    // fetched here is not passed on to it.
    move()
    return LinkOutcome.MOVED
}
