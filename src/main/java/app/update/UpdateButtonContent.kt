/*
 * Supplies Compose RowScope lambdas used as button content in the update dialogs; each one renders
 * a single string resource as Text, resolved when the button composes.
 */
package app.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordator.ssvstudio.R

/**
 * Label content for the update dialogs' text buttons.
 */
object UpdateButtonContent {
    val install: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.update_install))
    }

    val close: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.update_close))
    }

    val later: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.update_later))
    }

    val openSettings: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.update_open_settings))
    }

    /**
     * Shows the same update_later string as later, so the two buttons read alike.
     */
    val settingsLater: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.update_later))
    }
}
