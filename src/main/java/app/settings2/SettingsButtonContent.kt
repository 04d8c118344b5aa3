package app.settings2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.proxy.Composables
import com.tordator.ssvstudio.R

class SettingsButtonContent(
    val kind: Int,
) : Function1<RowScope, Unit> {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = Composables.stringResource(when (kind) {
                // Kind 0 is the test-notification label; every other kind shows the reset label.
                0 -> R.string.settings_test_notification
                else -> R.string.settings_reset
            }),
        )
    }

    /**
     * Preallocated instances, so callers pass one shared object per kind.
     */
    companion object {
        val TEST: SettingsButtonContent = SettingsButtonContent(0)
        val RESET: SettingsButtonContent = SettingsButtonContent(1)
    }
}
