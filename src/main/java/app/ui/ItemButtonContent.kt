package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tordator.ssvstudio.R

/** The label of the full-width "add item" button. */
val ItemButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.label_add_item))
}
