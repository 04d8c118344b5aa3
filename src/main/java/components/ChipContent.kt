package components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.util.categoryLabelRes
import com.tordator.app.core.domain.model.RecurringAction

/** The action card's category chip: the category's emoji and label (the card passes kind 1). */
fun ChipContent(kind: Int, action: RecurringAction): @Composable () -> Unit = {
    Text(
        text = "${action.category.emoji} ${stringResource(action.category.categoryLabelRes())}",
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
        style = MaterialTheme.typography.labelSmall,
    )
}
