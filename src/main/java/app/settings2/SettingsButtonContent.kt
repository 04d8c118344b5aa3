/*
 * Label for a settings row button: kind 0 shows the test-notification string and any other kind
 * shows the reset string. TEST and RESET are shared instances for the two kinds.
 */
package app.settings2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordator.ssvstudio.R

class SettingsButtonContent(
    val kind: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = stringResource(when (kind) {
                0 -> R.string.settings_test_notification
                else -> R.string.settings_reset
            }),
        )
    }

    companion object {
        @JvmField val TEST: SettingsButtonContent = SettingsButtonContent(0)
        @JvmField val RESET: SettingsButtonContent = SettingsButtonContent(1)
    }
}
