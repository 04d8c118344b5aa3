package app.link

import app.layout.ButtonScope
import app.proxy.Composables
import com.tordator.ssvstudio.R
import material.TextDefaults
import runtime.Composer
import runtime.ComposerImpl

/**
 * Only skip when the masked change flags equal 16 and the composer is skipping; otherwise the
 * label is emitted again.
 */
internal val LinkButtonCancel: ButtonScope.(Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
        (composer as ComposerImpl).skipToGroupEnd()
    } else {
        // 131070 is 2^17 - 2, every bit but bit 0, so only the text argument is taken as given and
        // the placeholder nulls and zeros fall back to defaults.
        TextDefaults.Text(
            Composables.stringResource(composer, R.string.common_cancel),
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            131070
        )
    }
}

/**
 * Uses the same skip test and default mask as the cancel label; only the string resource differs.
 */
internal val LinkButtonConfirm: ButtonScope.(Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
        (composer as ComposerImpl).skipToGroupEnd()
    } else {
        TextDefaults.Text(
            Composables.stringResource(composer, R.string.link_confirm_yes),
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            131070
        )
    }
}

/**
 * Shows the link_confirm_no string; the confirm dialog's secondary button uses this label.
 */
internal val LinkButtonDismiss: ButtonScope.(Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
        (composer as ComposerImpl).skipToGroupEnd()
    } else {
        TextDefaults.Text(
            Composables.stringResource(composer, R.string.link_confirm_no),
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            131070
        )
    }
}

/**
 * Shows the link_disconnect string, with the same skip test and mask as the other labels.
 */
internal val LinkButtonDisconnect: ButtonScope.(Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
        (composer as ComposerImpl).skipToGroupEnd()
    } else {
        TextDefaults.Text(
            Composables.stringResource(composer, R.string.link_disconnect),
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            131070
        )
    }
}

/**
 * This is named PrimaryNext but shows link_open_again, so look it up by its string, not its name.
 */
internal val LinkButtonPrimaryNext: ButtonScope.(Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
        (composer as ComposerImpl).skipToGroupEnd()
    } else {
        TextDefaults.Text(
            Composables.stringResource(composer, R.string.link_open_again),
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            131070
        )
    }
}

/**
 * Shows link_connect as the start action, with the same skip test and mask.
 */
internal val LinkButtonPrimaryStart: ButtonScope.(Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
        (composer as ComposerImpl).skipToGroupEnd()
    } else {
        TextDefaults.Text(
            Composables.stringResource(composer, R.string.link_connect),
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            131070
        )
    }
}

/**
 * Shows link_try_again; it is kept apart from the other labels even though the body is the same.
 */
internal val LinkButtonSecondaryRetry: ButtonScope.(Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
        (composer as ComposerImpl).skipToGroupEnd()
    } else {
        TextDefaults.Text(
            Composables.stringResource(composer, R.string.link_try_again),
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            131070
        )
    }
}

/**
 * This shows the same common_cancel text as LinkButtonCancel but is a separate lambda, so changing
 * one leaves the other as it is.
 */
internal val LinkButtonRetryCancel: ButtonScope.(Composer, Int) -> Unit = { composer, changed ->
    if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
        (composer as ComposerImpl).skipToGroupEnd()
    } else {
        TextDefaults.Text(
            Composables.stringResource(composer, R.string.common_cancel),
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            131070
        )
    }
}
