/*
 * Holds Compose slot lambdas for the link screens' button labels. Each one renders a single Text
 * from a string resource and is passed as the content of a Button, OutlinedButton or TextButton.
 */
package app.link

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordator.ssvstudio.R

/** Button label: common_cancel. */
internal val LinkButtonCancel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_cancel))
}

/** Button label: link_confirm_yes. */
internal val LinkButtonConfirm: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.link_confirm_yes))
}

/**
 * Label for the outlined decline button under the confirm prompt, showing link_confirm_no.
 */
internal val LinkButtonDismiss: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.link_confirm_no))
}

/** Button label: link_disconnect. */
internal val LinkButtonDisconnect: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.link_disconnect))
}

/**
 * Label for the outlined primary button in the check step, using link_open_again.
 */
internal val LinkButtonPrimaryNext: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.link_open_again))
}

/** Button label: link_connect, the start action. */
internal val LinkButtonPrimaryStart: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.link_connect))
}

/**
 * Retry label taken from link_try_again.
 */
internal val LinkButtonSecondaryRetry: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.link_try_again))
}

/**
 * Shows the same common_cancel text as LinkButtonCancel, but as a separate lambda.
 */
internal val LinkButtonRetryCancel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.common_cancel))
}
