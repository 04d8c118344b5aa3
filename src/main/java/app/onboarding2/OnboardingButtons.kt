/*
 * Compose content lambdas for onboarding buttons, each with a RowScope receiver so it fits a
 * Button's content slot.
 */
package app.onboarding2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.theme.Tokens

import com.tordator.ssvstudio.R

// Content lambdas for the onboarding buttons.
internal object OnboardingButtons {
    /**
     * Skip and maybe-later share the muted colour and bodyMedium style, so both read as secondary
     * choices.
     */
    val skipButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.tutorial_skip),
            color = Tokens.TextMuted,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    val maybeLaterButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.tutorial_maybe_later),
            color = Tokens.TextMuted,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * Uses the default Text style and colour, so the enclosing button's content colour applies.
     */
    val customButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.onboarding_custom_action))
    }
}
