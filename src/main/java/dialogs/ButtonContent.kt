package dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.proxy.Composables
import com.tordator.ssvstudio.R

class ButtonContent(
    val kind: Int,
) : Function1<RowScope, Unit> {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = Composables.stringResource(when (kind) {
                0 -> R.string.dialog_reset_confirm
                else -> R.string.common_cancel
            }),
        )
    }

    /**
     * Shared instances, so callers reuse one object per kind.
     */
    companion object {
        val CONFIRM: ButtonContent = ButtonContent(0)
        val CANCEL: ButtonContent = ButtonContent(1)
    }
}
