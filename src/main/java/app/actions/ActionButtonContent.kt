package app.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.tordator.ssvstudio.R

/** Composable values for a progress body and for the labels of the app's buttons. */
class ActionButtonContent(
    /** Which content this carries:
     *  `0` progress, `1` edit, `2` delete, `3` done, `4` cancel. */
    val kind: Int,
) {
    /**
     * The five values are shared singletons, so call sites reuse one instance per kind instead of
     * allocating a new one per composition.
     */
    companion object {
        /** Content: a circular progress indicator inside a padded column. */
        @JvmField
        val BOX_CONTENT = ActionButtonContent(kind = 0)

        /** Content: the **Edit** label of an outlined button. */
        @JvmField
        val EDIT_BUTTON = ActionButtonContent(kind = 1)

        /** Content: the **Delete** button label. */
        @JvmField
        val DELETE_BUTTON = ActionButtonContent(kind = 2)

        /** Content: the **Done** label of a text button. */
        @JvmField
        val DONE_BUTTON = ActionButtonContent(kind = 3)

        /** Content: the **Cancel** label of a text button. */
        @JvmField
        val CANCEL_BUTTON = ActionButtonContent(kind = 4)
    }

    /** Emits this value's content. [argument] is the padding for `0` and the button's
     *  row scope otherwise. */
    @Composable
    operator fun invoke(argument: Any) {
        when (kind) {
            // Only kind `0` reads [argument]; passing anything but PaddingValues here throws a
            // ClassCastException.
            0 -> Column(
                modifier = Modifier.fillMaxSize().padding(argument as PaddingValues),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) { CircularProgressIndicator() }
            // Labels resolve through stringResource on every composition, so they follow locale
            // changes without new instances.
            1 -> Text(text = stringResource(R.string.action_edit))
            2 -> Text(text = stringResource(R.string.action_delete))
            3 -> Text(text = stringResource(R.string.common_done))
            else -> Text(text = stringResource(R.string.common_cancel))
        }
    }
}
