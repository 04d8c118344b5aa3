/*
 * Draws either the snooze time of an already snoozed action or a full-width snooze button, never
 * both, from nullable inputs the caller holds.
 */
package cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.ssvstudio.R
import java.time.LocalTime
import java.time.format.DateTimeFormatter

object SnoozeCards {
    /** "Snooze" for the active action; once snoozed, until when. onOpen opens the snoozed action. */
    @JvmStatic
    @Composable
    fun snoozeCard(
        activeAction: RecurringAction?,
        snoozedAction: RecurringAction?,
        snoozeUntil: LocalTime?,
        onOpen: (RecurringAction) -> Unit,
        onSnooze: (RecurringAction) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The snoozed text needs both the action and the time. If either is missing, the button is
        // shown instead, and with no active action nothing is drawn.
        if (snoozedAction != null && snoozeUntil != null) {
            // The time is always shown in 24-hour HH:mm, for example 07:05, whatever the device's
            // clock setting.
            Text(
                text = stringResource(R.string.snooze_until, snoozeUntil.format(DateTimeFormatter.ofPattern("HH:mm"))),
                color = AppColors.textSecondary,
                modifier = modifier.clickable { onOpen(snoozedAction) },
            )
        } else if (activeAction != null) {
            // The caller's modifier is kept, with fillMaxWidth added after it.
            OutlinedButton(onClick = { onSnooze(activeAction) }, modifier = modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.notif_action_snooze))
            }
        }
    }
}
