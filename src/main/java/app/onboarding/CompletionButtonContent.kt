/*
 * Supplies small composable pieces for completion screens: text labels meant as button content,
 * and fixed-height vertical spacers. Each label resolves a string resource during composition, so
 * it follows the current locale. Some labels pin a typography style, and the rest take whatever
 * text style the caller provides. The receiver scopes only limit where these can be called: labels
 * inside a RowScope such as a button's content, spacers inside a lazy list item. No body uses its
 * receiver.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordator.ssvstudio.R

@Composable
fun RowScope.CompleteButton() {
    Text(
        stringResource(R.string.completion_complete),
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * This spacer has the same 8 dp height as TrailingSpacer8; the two differ only in name.
 */
@Composable
fun LazyItemScope.LeadingSpacer8() {
    Spacer(Modifier.height(8.dp))
}

@Composable
fun LazyItemScope.Spacer16() {
    Spacer(Modifier.height(16.dp))
}

/**
 * No style is set, so the text uses the caller's ambient text style, unlike BackHomeButton.
 * GoBackButtonSecondary shows the same string in the same way.
 */
@Composable
fun RowScope.GoBackButtonPrimary() {
    Text(stringResource(R.string.completion_go_back))
}

@Composable
fun RowScope.BackHomeButton() {
    Text(
        stringResource(R.string.completion_back_home),
        style = MaterialTheme.typography.labelLarge,
    )
}

@Composable
fun LazyItemScope.TrailingSpacer8() {
    Spacer(Modifier.height(8.dp))
}

@Composable fun RowScope.SubmitButton() { Text(stringResource(R.string.completion_submit)) }

@Composable fun RowScope.MarkDoneButton() {
    Text(
        stringResource(R.string.completion_mark_done),
        style = MaterialTheme.typography.labelLarge,
    )
}
@Composable fun RowScope.GoBackButtonSecondary() { Text(stringResource(R.string.completion_go_back)) }
@Composable fun RowScope.YesDoneButton() {
    Text(
        stringResource(R.string.completion_yes_done),
        style = MaterialTheme.typography.titleMedium,
    )
}

// Label of an outlined button.
@Composable fun RowScope.NotYetOutlinedButton() {
    Text(
        stringResource(R.string.completion_not_yet_short),
        style = MaterialTheme.typography.titleMedium,
    )
}
@Composable fun RowScope.YesButton() {
    Text(
        stringResource(R.string.common_yes),
        style = MaterialTheme.typography.titleMedium,
    )
}
@Composable fun RowScope.NotYetButton() {
    Text(
        stringResource(R.string.completion_not_yet),
        style = MaterialTheme.typography.titleMedium,
    )
}
