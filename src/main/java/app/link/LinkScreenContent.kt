/*
 * Stateless composables. Each takes the values and callbacks of one link state and lays them out,
 * leaving the choice of card and the actions to the caller. Section headers, cards and the error
 * section are shared between the cards.
 */
package app.link

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordator.ssvstudio.R
import feature.link.LinkCheckRunning
import feature.link.LinkCheckState
import feature.link.LinkError

// The link screen's cards, one per link state; the screen's body (app/schedule/ui/CompletionLambda.kt,
// the link branch) picks the card and remembers the view model's actions (ActionFunction 11-18).

/** Disconnected: what linking does and the connect button; a revoke the server did not confirm is noted. */
@Composable
fun LinkNotConnectedCard(revokeUnconfirmed: Boolean, onConnect: () -> Unit) {
  // spacedBy(12.dp) puts 12 dp between the header, the paragraphs and the button, and no space at
  // the edges.
  Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
    SectionHeader(stringResource(R.string.link_section))
    LinkDescription(stringResource(R.string.link_intro))
    LinkDescription(stringResource(R.string.link_privacy))
    // The warning appears only while the caller reports the revoke as unconfirmed; the connect
    // button stays available either way.
    if (revokeUnconfirmed) {
      LinkErrorText(stringResource(R.string.link_disconnect_unconfirmed))
    }
    Button({ onConnect() }, Modifier.fillMaxWidth(), content = LinkButtonPrimaryStart)
  }
}

/** Starting: the check code (a spinner until it arrives), open the bot again, cancel. */
@Composable
fun LinkAwaitingCard(code: String?, onOpenAgain: () -> Unit, onCancel: () -> Unit) {
  SectionCard { LinkCheckContent(code, { onOpenAgain() }, { onCancel() }) }
}

/** ConfirmAccount: the offered account, confirm or decline. */
@Composable
fun LinkConfirmCard(accountName: String, onConfirm: () -> Unit, onDecline: () -> Unit) {
  SectionCard { LinkConfirmContent(accountName, { onConfirm() }, { onDecline() }) }
}

/** Connected: the account, the last check, refresh and disconnect. */
@Composable
fun LinkConnectedCard(accountName: String, check: LinkCheckState, onRefresh: () -> Unit, onDisconnect: () -> Unit) {
  Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
    SectionHeader(stringResource(R.string.link_section))
    SectionCard {
      Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The test tag lets UI tests find the account line by tag.
        Text(
          stringResource(R.string.link_connected_as, accountName),
          modifier = Modifier.testTag("link_connected_account"),
        )
        // The last check result sits in the same card as the account.
        LinkCheckResult(check)
      }
    }
    // isChecking is true only while check equals LinkCheckRunning; every other state counts as
    // idle.
    LinkRefreshSection(isChecking = check == LinkCheckRunning, onRefresh = { onRefresh() })
    // Disconnect uses an outlined button and connect a filled one, so the two actions look
    // different.
    OutlinedButton({ onDisconnect() }, Modifier.fillMaxWidth(), content = LinkButtonDisconnect)
  }
}

/** Failed: the reason, retry and dismiss. */
@Composable
fun LinkFailedCard(reason: LinkError, onRetry: () -> Unit, onDismiss: () -> Unit) {
  // This card has no header or card wrapper; the error section lays out the whole failed state.
  LinkErrorSection(reason, onRetry = { onRetry() }, onDismiss = { onDismiss() })
}
