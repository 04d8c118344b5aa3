/*
 * Produces a value that depends on the kind fixed at construction. Kind 1 gives a fresh random
 * UUID string, kind 7 gives Unit, and kind 0 gives a Compose mutable state holding the current
 * language code. Any other kind throws AssertionError carrying the kind.
 */
package app.language;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Locale;
import java.util.UUID;

public final class SupplierFactory implements Function0<Object> {
    public final int kind;

    public SupplierFactory(int i) {
        kind = i;
    }

    @Override
    public final Object invoke() {
        // Each kind produces a different value. Kinds not listed are not app kinds.
        switch (kind) {
            case 1: {
                return UUID.randomUUID().toString();
            }
            case 7: {
                return Unit.INSTANCE;
            }
            case 0: {
                Locale l = AppCompatDelegate.getApplicationLocales().get(0);
                String tag;
                // Falls back to the system default locale's language when the per-app locale list
                // has no first entry.
                if (l == null || (tag = l.getLanguage()) == null) {
                    tag = Locale.getDefault().getLanguage();
                }
                // With structural equality, setting an equal tag string later does not count as a
                // change.
                return SnapshotStateKt.mutableStateOf(tag, SnapshotStateKt.structuralEqualityPolicy());
            }
            default: {
                throw new AssertionError(kind);
            }
        }
    }
}
