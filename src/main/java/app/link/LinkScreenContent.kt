package app.link

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.component.ActionFunction
import com.tordator.ssvstudio.R
import feature.link.ConfirmAccount
import feature.link.Connected
import feature.link.Disconnected
import feature.link.Failed
import feature.link.LinkCheckIdle
import feature.link.LinkState
import feature.link.LinkViewModel
import feature.link.Starting

/** The link screen's body for each [LinkState]; the clicks are the view model's actions (ActionFunction 11-18). */
@Composable
fun LinkScreenContent(state: LinkState, viewModel: LinkViewModel, modifier: Modifier = Modifier) {
  val connect = remember(viewModel) { ActionFunction(0, viewModel, LinkViewModel::class.java, "connect", "connect()V", 0, 11) }
  val openAgain = remember(viewModel) { ActionFunction(0, viewModel, LinkViewModel::class.java, "openAgain", "openAgain()V", 0, 12) }
  val cancel = remember(viewModel) { ActionFunction(0, viewModel, LinkViewModel::class.java, "cancel", "cancel()V", 0, 13) }
  val confirm = remember(viewModel) { ActionFunction(0, viewModel, LinkViewModel::class.java, "confirm", "confirm()V", 0, 14) }
  val decline = remember(viewModel) { ActionFunction(0, viewModel, LinkViewModel::class.java, "decline", "decline()V", 0, 15) }
  val refresh = remember(viewModel) { ActionFunction(0, viewModel, LinkViewModel::class.java, "refresh", "refresh()V", 0, 16) }
  val disconnect = remember(viewModel) { ActionFunction(0, viewModel, LinkViewModel::class.java, "disconnect", "disconnect()V", 0, 17) }
  val dismiss = remember(viewModel) { ActionFunction(0, viewModel, LinkViewModel::class.java, "dismissStatus", "dismissStatus()V", 0, 18) }
  Column(
    modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
  ) {
    when (state) {
      is Starting -> SectionCard { LinkCheckContent(state.checkValue, { openAgain() }, { cancel() }) }
      is ConfirmAccount -> SectionCard { LinkConfirmContent(state.account.displayName(), { confirm() }, { decline() }) }
      is Connected -> {
        SectionHeader(stringResource(R.string.link_section))
        SectionCard {
          Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
              stringResource(R.string.link_connected_as, state.account.displayName()),
              modifier = Modifier.testTag("link_connected_account"),
            )
            LinkCheckResult(state.check)
          }
        }
        LinkRefreshSection(isChecking = state.check == LinkCheckIdle, onRefresh = { refresh() })
        OutlinedButton({ disconnect() }, Modifier.fillMaxWidth(), content = LinkButtonDisconnect)
      }
      is Failed -> LinkErrorSection(state.reason, onRetry = { connect() }, onDismiss = { dismiss() })
      else -> {
        SectionHeader(stringResource(R.string.link_section))
        LinkDescription(stringResource(R.string.link_intro))
        LinkDescription(stringResource(R.string.link_privacy))
        if ((state as? Disconnected)?.revokeUnconfirmed == true) {
          LinkErrorText(stringResource(R.string.link_disconnect_unconfirmed))
        }
        Button({ connect() }, Modifier.fillMaxWidth(), content = LinkButtonPrimaryStart)
      }
    }
  }
}
