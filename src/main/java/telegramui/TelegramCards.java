/*
 * Gives Java callers static entry points to the link screen's five state cards: not connected,
 * awaiting, confirm, connected and failed. Each forwards its arguments in order and passes 0 as
 * the change mask, never the caller's changed. A 0 marks every argument as of unknown stability,
 * so each card compares its arguments itself when recomposed.
 */
package telegramui;

import androidx.compose.runtime.Composer;

import app.link.LinkScreenContentKt;

import feature.link.LinkCheckState;
import feature.link.LinkError;

import kotlin.jvm.functions.Function0;

/** The link screen's state cards (app/link/LinkScreenContent.kt) called with an explicit composer. */
public final class TelegramCards {
    private TelegramCards() {
    }

    public static void notConnected(boolean revokeUnconfirmed, Function0 connect, Composer composer, int changed) {
        // All five methods drop changed the same way, so adding a parameter only means forwarding
        // it in order.
        LinkScreenContentKt.LinkNotConnectedCard(revokeUnconfirmed, connect, composer, 0);
    }

    public static void awaiting(String code, Function0 onReopen, Function0 onCancel, Composer composer, int changed) {
        LinkScreenContentKt.LinkAwaitingCard(code, onReopen, onCancel, composer, 0);
    }

    public static void confirmAccount(String accountName, Function0 onConfirm, Function0 onReject, Composer composer, int changed) {
        LinkScreenContentKt.LinkConfirmCard(accountName, onConfirm, onReject, composer, 0);
    }

    public static void connected(String accountName, LinkCheckState check, Function0 onVerify, Function0 onDisconnect, Composer composer, int changed) {
        LinkScreenContentKt.LinkConnectedCard(accountName, check, onVerify, onDisconnect, composer, 0);
    }

    public static void failed(LinkError reason, Function0 onRetry, Function0 onDismiss, Composer composer, int changed) {
        // reason is passed straight to the failed card, which decides what to show for it.
        LinkScreenContentKt.LinkFailedCard(reason, onRetry, onDismiss, composer, 0);
    }
}
