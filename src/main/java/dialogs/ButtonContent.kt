/*
 * Label for a dialog button: kind 0 shows the reset-confirm string and any other kind shows the
 * common cancel string. CONFIRM and CANCEL are shared instances for these two kinds.
 */
package dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordator.ssvstudio.R

class ButtonContent(
    val kind: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = stringResource(when (kind) {
                0 -> R.string.dialog_reset_confirm
                else -> R.string.common_cancel
            }),
        )
    }

    companion object {
        val CONFIRM: ButtonContent = ButtonContent(0)
        val CANCEL: ButtonContent = ButtonContent(1)
    }
}
