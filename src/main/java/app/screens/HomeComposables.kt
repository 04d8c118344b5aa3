/*
 * Home composables reachable from Java as static methods: the delete dialog's icon and a clickable
 * card for one of today's items.
 */
package app.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.TodayItem
import app.home.cards.RecurringActionCard
import app.ui.util.statusLabelRes

object HomeComposables {
    /** The delete icon of the delete dialog contents (app/schedule/ui/DeleteDialogContent.java). */
    @JvmStatic
    fun deleteIcon() = Icons.Filled.Delete

    /** One action of the day: its card body and its status; a tap runs onClick. */
    @JvmStatic
    @Composable
    fun TodayItemRow(item: TodayItem, onClick: () -> Unit, modifier: Modifier, onDelete: () -> Unit) {
        // The whole card is the tap target; onDelete goes only to the card body.
        Card(onClick = onClick, modifier = modifier) {
            // RecurringActionCard returns a content function that is applied to this card's column
            // scope, so its body sits above the status text.
            RecurringActionCard(false, onDelete, item, MaterialTheme.colorScheme)(this)
            // The status label comes from statusLabelRes on the item's status and is drawn in the
            // primary colour below the body.
            Text(
                text = stringResource(item.status.statusLabelRes()),
                modifier = Modifier.padding(start = 16.dp, bottom = 12.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
