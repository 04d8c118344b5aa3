/*
 * Renders one of three link-related layouts chosen by kind, and reads enabled and payload
 * differently in each branch. Kinds 0 and 1 expect payload to be a no-argument click callback, and
 * every other kind expects a String title. For kind 0, enabled turns the button on or off. For
 * kind 1 it only adds an unconfirmed note. Otherwise it appends an optional marker to the title. A
 * null payload, or one of the wrong type, fails at the cast.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tordator.ssvstudio.R
import app.icons.LinkRowIcon
import app.link.showLabel
import app.link.showSummaryText
import app.theme.AppColors

@Composable
fun LinkSectionContent(kind: Int, enabled: Boolean, payload: Any?) {
    when (kind) {
        // Draws a divider above a padded, full-width 52 dp button on the background color. While
        // disabled, the button uses the outline color with content at 40% alpha.
        0 -> {
            // At runtime the cast only checks that payload is a Function0; the lambda's parameter
            // and return types are not verified.
            val openPartialConnect = payload as () -> Unit
            Column {
                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = AppColors.outline,
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.background)
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                ) {
                    Button(
                        onClick = openPartialConnect,
                        enabled = enabled,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp),
                        shape = MaterialTheme.shapes.medium,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.primary,
                            contentColor = AppColors.onPrimary,
                            disabledContainerColor = AppColors.outline,
                            disabledContentColor = AppColors.onPrimary.copy(alpha = 0.4f),
                        ),
                    ) {
                        ButtonLabelText(
                            text = stringResource(R.string.completion_row_connect_source),
                        )
                    }
                }
            }
        }
        1 -> {
            // Here the flag marks a link that is not confirmed yet.
            val linkUnconfirmed = enabled
            val openLinkAction = payload as () -> Unit
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null description makes the icon decorative, so accessibility services read
                    // only the title text beside it.
                    Icon(
                        imageVector = LinkRowIcon,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Text(
                        text = stringResource(R.string.link_row_title),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
                showLabel(
                    label = stringResource(R.string.link_intro),
                )
                showLabel(
                    label = stringResource(R.string.link_privacy),
                )
                // The note is added only while the link is unconfirmed; the intro and privacy
                // labels always show.
                if (linkUnconfirmed) {
                    showSummaryText(
                        stringResource(R.string.link_disconnect_unconfirmed),
                    )
                }
                // This button ignores the flag and is always clickable. The test tag lets UI tests
                // find it.
                Button(
                    onClick = openLinkAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("link_connect_button"),
                ) {
                    ButtonLabelText(
                        text = stringResource(R.string.link_check_connect),
                    )
                }
            }
        }
        else -> {
            // Any other kind, including negative ones, lands here. A title of "Email" with enabled
            // true shows "Email (optional)". The suffix is a fixed English literal, not a string
            // resource.
            val title = payload as String
            Text(
                text = if (enabled) "$title (optional)" else title,
            )
        }
    }
}
