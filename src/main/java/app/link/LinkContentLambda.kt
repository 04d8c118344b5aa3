/*
 * Builds the bodies of two link steps. The check step shows a spinner until a code arrives and
 * then shows the code. The confirm step asks whether to link the given account. Both lay out a
 * padded Column with 12 dp spacing and pass clicks to callbacks that the caller supplies. Button
 * labels come from the shared label lambdas.
 */
package app.link

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tordator.ssvstudio.R

/**
 * When code changes from null to a value, recomposition replaces the spinner with the label, the
 * code and its hint.
 */
@Composable
internal fun LinkCheckContent(code: String?, onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null code means none has been received yet, so the 28 dp progress indicator takes the
        // place of the whole code block.
        if (code == null) {
            CircularProgressIndicator(Modifier.size(28.dp))
        } else {
            Text(
                stringResource(R.string.link_check_code),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            // 4 sp of letter spacing keeps the characters of the code visually separate.
            // The test tag link_check_value lets tests find the shown code, so keep the tag if
            // this text changes.
            Text(
                code,
                modifier = Modifier.testTag("link_check_value"),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                letterSpacing = 4.sp,
                style = MaterialTheme.typography.headlineMedium,
            )
            // This hint appears only together with the code.
            LinkDescription(stringResource(R.string.link_check_hint), true)
        }
        // These two hints and both buttons show in either branch, below the spinner or below the
        // code.
        LinkDescription(stringResource(R.string.link_waiting), true)
        LinkDescription(stringResource(R.string.link_not_started_hint), true)
        // The primary callback sits behind an outlined button rather than a filled one. The
        // secondary callback is a plain text Cancel button.
        OutlinedButton(onPrimaryClick, Modifier.fillMaxWidth(), content = LinkButtonPrimaryNext)
        TextButton(onSecondaryClick, content = LinkButtonCancel)
    }
}

@Composable
internal fun LinkConfirmContent(account: String?, onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit) {
    // Unlike the centred check step, this step uses start alignment, so the title and body line up
    // at the start edge.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.link_confirm_title),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        // The account is passed as the only format argument. A null account still goes into
        // the formatted string.
        // Tests find the formatted body through the link_confirm_account tag.
        Text(
            stringResource(R.string.link_confirm_body, account.toString()),
            modifier = Modifier.testTag("link_confirm_account"),
            style = MaterialTheme.typography.bodyMedium,
        )
        // The filled button confirms through onPrimaryClick. The outlined button below declines
        // through onSecondaryClick, and both span the full width.
        Button(onPrimaryClick, Modifier.fillMaxWidth(), content = LinkButtonConfirm)
        OutlinedButton(onSecondaryClick, Modifier.fillMaxWidth(), content = LinkButtonDismiss)
    }
}
