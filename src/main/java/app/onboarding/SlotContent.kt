/*
 * Draws one of two bottom slots chosen by kind: a full-width submit button framed by spacers, or a
 * white semibold label whose text follows the tutorial pager's current page. The payload is cast
 * to the type that the chosen kind expects.
 */
package app.onboarding

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tordator.ssvstudio.R

// Kind 0 is the form's submit item; any other kind is the tutorial button label.
internal class SlotContent(
    private val kind: Int,
    private val allowPermission: Boolean,
    private val payload: Any,  // onDone callback for kind 0, the tutorial pager state otherwise.
) {
    @Composable
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // The 8 dp above and 24 dp below separate the 56 dp button from the last field and
                // from the end of the list.
                Spacer(modifier = Modifier.height(8.dp))
                // The button shows the Submit label and stays disabled unless allowPermission is true.
                Button(
                    onClick = payload as () -> Unit,
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    enabled = allowPermission
                ) { SubmitButton() }
                Spacer(modifier = Modifier.height(24.dp))
            }
            else -> {
                val btnKind = payload as PagerState
                // Page 0 always gets the get-started label; later pages show allow when
                // allowPermission is true and next otherwise, so page 2 with allowPermission false
                // reads next.
                val label = when (btnKind.currentPage) {
                    0 -> stringResource(R.string.tutorial_get_started)
                    else ->
                        if (allowPermission) stringResource(R.string.tutorial_allow)
                        else stringResource(R.string.tutorial_next)
                }
                Text(
                    text = label,
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                    )
                )
            }
        }
    }
}
