/*
 * Builds the Compose pieces of the link screen: a section header over a flat bordered card holding
 * the link URL, the result of a link check, a refresh button or an error with retry and dismiss.
 * NetworkErrorScreen ties them to LinkViewModel by reading its state flow for the body and
 * collecting its event flow in one coroutine that shows notices as snackbars and opens Telegram.
 * openTelegram checks for an installed client first and reports a missing one back to the view
 * model instead of starting an activity.
 */
package app.link

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tordator.ssvstudio.R
import feature.link.Confirmed
import feature.link.LinkCheckRunning
import feature.link.LinkCheckPending
import feature.link.LinkCheckState
import feature.link.LinkError
import feature.link.Notice
import feature.link.OpenTelegram
import feature.link.LinkViewModel
import app.schedule.ui.CompletionLambda
import feature.link.Unreachable
import app.theme.AppColors
import java.text.DateFormat
import java.util.Date
import java.util.Locale

// Package names of the Telegram clients.
val knownPackages = listOf(
  "org.telegram.messenger",
  "org.telegram.messenger.web"
)

/**
 * Opens the bot link; without a Telegram client installed the attempt fails with TELEGRAM_MISSING.
 */
fun openTelegram(context: Context, url: String, viewModel: LinkViewModel) {
  // getPackageInfo throws for a package that is not installed, and runCatching turns that into a
  // failure, so a client counts as installed only if the lookup succeeds; any stops at the first
  // installed client.
  val installed = knownPackages.any { runCatching { context.packageManager.getPackageInfo(it, 0) }.isSuccess }
  if (!installed) {
    viewModel.markTelegramMissing()
    return
  }
  // FLAG_ACTIVITY_NEW_TASK lets the view intent start from any Context, not only an Activity.
  context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

@Composable
fun LinkDescription(text: String, centered: Boolean = false) {
  Text(
    text = text,
    modifier = Modifier.fillMaxWidth(),
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign = if (centered) TextAlign.Center else TextAlign.Start,
    style = MaterialTheme.typography.bodySmall
  )
}

// Shows nothing until a check has finished.
@Composable
fun LinkCheckResult(status: LinkCheckState) {
  // A branch that returns leaves the composable without emitting anything, so message is always
  // set when the Text below runs.
  val message = when (status) {
    LinkCheckRunning, LinkCheckPending -> return

    is Confirmed -> {
      // Keyed on the timestamp, so the time is formatted again only when a new confirmation
      // arrives; the default locale's SHORT time style gives hours and minutes only.
      val timeString = remember(status.atEpochMillis) {
        DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(status.atEpochMillis))
      }
      stringResource(R.string.link_check_ok, timeString)
    }

    is Unreachable -> when (status.reason) {
      // Any reason other than NETWORK falls through to the refused message, so new LinkError
      // values show as refused.
      LinkError.NETWORK -> stringResource(R.string.link_check_offline)
      else -> stringResource(R.string.link_check_refused)
    }

    else -> return
  }

  // Only Confirmed and Unreachable reach this point, so a false value always means an Unreachable
  // result shown in the error colour.
  val isSuccess = status is Confirmed

  Text(
    text = message,
    modifier = Modifier.testTag("link_check_result"),
    color = if (isSuccess) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.error,
    style = MaterialTheme.typography.bodySmall
  )
}

/**
 * Puts the header above the card. A tap and a long press on the URL go to separate callbacks, and
 * the card shows no check result.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LinkSection(
  url: String,
  onClick: () -> Unit,
  onLongClick: () -> Unit
) {
  SectionHeader(stringResource(R.string.link_section))
  SectionCard {
    Text(
      text = url,
      modifier = Modifier
        .fillMaxWidth()
        .combinedClickable(onClick = onClick, onLongClick = onLongClick)
    )
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NetworkErrorScreen(
  onBack: () -> Unit,
  viewModel: LinkViewModel = viewModel()
) {
  val state = viewModel.stateFlow.collectAsState()
  val context = LocalContext.current
  // Remembered so the same host, and any snackbar it is showing, survives recomposition.
  val snackbarHostState = remember { SnackbarHostState() }
  // Both strings are resolved here because stringResource only works during composition, not
  // inside the coroutine below.
  val networkErrorMessage = stringResource(R.string.link_error_network)
  val refusedMessage = stringResource(R.string.link_check_refused)

  // The Unit key starts the collector once when the screen enters composition, and it is cancelled
  // when the screen leaves. Events are handled one at a time: showSnackbar suspends until the
  // snackbar is gone, so a later OpenTelegram event waits until then.
  LaunchedEffect(Unit) {
    viewModel.eventFlow.collect { event ->
      when (event) {
        is Notice -> snackbarHostState.showSnackbar(if (event.reason == LinkError.NETWORK) networkErrorMessage else refusedMessage)
        is OpenTelegram -> openTelegram(context, event.url, viewModel)
      }
    }
  }

  Scaffold(
    topBar = {
      TopAppBar(
        title = { Text(stringResource(R.string.link_section)) },
        navigationIcon = {
          IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
          }
        }
      )
    },
    snackbarHost = { SnackbarHost(snackbarHostState) }
  ) { padding ->
    // The body is CompletionLambda's link branch: one card per link state.
    CompletionLambda(viewModel, 5, state).invoke(padding, currentComposer, 0)
  }
}

/**
 * Like LinkSection but with the check result under the URL. While a check is running or pending
 * the result adds nothing, so the card then looks the same as LinkSection.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LinkCheckSection(
  url: String,
  status: LinkCheckState,
  onClick: () -> Unit,
  onLongClick: () -> Unit
) {
  SectionHeader(stringResource(R.string.link_section))
  SectionCard {
    Text(
      text = url,
      modifier = Modifier
        .fillMaxWidth()
        .combinedClickable(onClick = onClick, onLongClick = onLongClick)
    )
    LinkCheckResult(status = status)
  }
}

/**
 * Tap calls onOpen and long press calls onCopy; the URL is centred.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CenteredLinkSection(
  url: String,
  onOpen: () -> Unit,
  onCopy: () -> Unit
) {
  SectionHeader(stringResource(R.string.link_section))
  SectionCard {
    Text(
      text = url,
      modifier = Modifier
        .fillMaxWidth()
        .combinedClickable(onClick = onOpen, onLongClick = onCopy),
      textAlign = TextAlign.Center
    )
  }
}

/**
 * The button is disabled while isChecking is true, so a refresh cannot be started during a running
 * check.
 */
@Composable
fun LinkRefreshSection(isChecking: Boolean, onRefresh: () -> Unit) {
  SectionHeader(stringResource(R.string.link_section))
  SectionCard {
    IconButton(onClick = onRefresh, enabled = !isChecking) {
      Icon(Icons.Filled.Refresh, contentDescription = null)
    }
  }
}

@Composable
fun LinkErrorSection(reason: LinkError, onRetry: () -> Unit, onDismiss: () -> Unit) {
  SectionHeader(stringResource(R.string.link_section))
  SectionCard {
    // Uses the same NETWORK-versus-other split as LinkCheckResult, so both places show the same
    // text for a given reason.
    LinkErrorText(
      stringResource(if (reason == LinkError.NETWORK) R.string.link_check_offline else R.string.link_check_refused)
    )
    // Retry and dismiss sit side by side below the error text.
    Row {
      IconButton(onClick = onRetry) {
        Icon(Icons.Filled.Refresh, contentDescription = null)
      }
      IconButton(onClick = onDismiss) {
        Icon(Icons.Filled.Close, contentDescription = null)
      }
    }
  }
}

/**
 * A flat card: zero elevation, surface colour and a thin outline border; every section in this
 * file wraps its content in it.
 */
@Composable
fun SectionCard(content: @Composable () -> Unit) {
  Card(
    modifier = Modifier.fillMaxWidth(),
    shape = MaterialTheme.shapes.medium,
    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    border = BorderStroke(0.5.dp, AppColors.outline)
  ) {
    content()
  }
}

@Composable
fun SectionHeader(title: String) {
  // Locale.ROOT keeps the upper-casing the same on every device, whatever the user's locale.
  Text(
    text = title.uppercase(Locale.ROOT),
    modifier = Modifier.padding(start = 4.dp, top = 4.dp, bottom = 6.dp),
    color = MaterialTheme.colorScheme.primary,
    style = MaterialTheme.typography.labelSmall
  )
}

/**
 * Error-coloured small body text with no modifier, used for the error line in LinkErrorSection.
 */
@Composable
fun LinkErrorText(text: String) {
  Text(
    text = text,
    color = MaterialTheme.colorScheme.error,
    style = MaterialTheme.typography.bodySmall
  )
}
