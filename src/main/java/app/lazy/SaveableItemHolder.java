/*
 * Adapts a StateRegistry for lazy items. Registry calls go to a StateRegistryImpl built from the
 * restored map, while removeState and RenderItem forward to the StateHolder stored in
 * wrappedHolder. RenderItem renders through that holder and registers a disposable effect keyed on
 * the item key. It also records a restart block, so the group can recompose with the same
 * arguments. wrappedHolder starts null, so both forwarding methods throw until a caller stores a
 * holder in it.
 */
package app.lazy;

import runtime.CompositionLocal;
import runtime.ScopeUpdateRecord;

import lambda.CapturingLambda;
import navigation.ValueProvider;

import saveable.StateHolder;
import saveable.StateRegistry;

import com.google.android.gms.internal.ads.YH;

import java.util.LinkedHashSet;
import java.util.Map;

public final class SaveableItemHolder implements StateRegistry, StateHolder {

    public final saveable.StateRegistryImpl holder;
    public final runtime.MutableState wrappedHolder;
    public final LinkedHashSet savedKeys;

    public SaveableItemHolder(StateRegistry wrappedHolder, Map restored) {
        // The outer registry, wrapped in CanSaveCheck, goes to StateRegistryImpl together with the
        // restored values.
        CanSaveCheck registry = new CanSaveCheck(wrappedHolder, 0);
        CompositionLocal compositionLocal = saveable.SaveableLocals.LOCAL_REGISTRY;
        this.holder = new saveable.StateRegistryImpl(restored, registry);
        this.wrappedHolder = runtime.ComposeUtils.mutableStateOf(null, runtime.EmptyComposerSlot.DEFAULT);
        this.savedKeys = new LinkedHashSet();
    }

    @Override
    public final boolean canBeSaved(Object key) {
        return this.holder.canBeSaved(key);
    }

    @Override
    public final Object consumeRestored(String key) {
        return this.holder.consumeRestored(key);
    }

    @Override
    public final YH registerProvider(String key, ValueProvider valueProvider) {
        return this.holder.registerProvider(key, valueProvider);
    }

    @Override
    public final void removeState(Object key) {
        StateHolder entry = (StateHolder) this.wrappedHolder.getValue();
        if (entry == null) {
            throw new IllegalArgumentException("null wrappedHolder");
        }
        entry.removeState(key);
    }

    @Override
    public final void RenderItem(Object key, composable.ComposableLambda content, runtime.Composer $composer, int $changed) {
        runtime.ComposerImpl composer = (runtime.ComposerImpl) $composer;
        composer.startRestartGroup(-697180401);
        int $dirty;
        // Each parameter owns a bit field in $changed: 6 for key, 48 for content and 384 for this.
        // When the caller left a field unset, composer.changed fills in 4, 32 or 256 for changed,
        // or 2, 16 or 128 for unchanged.
        if ((($changed & 6) == 0)) {
            $dirty = (composer.changed((Object) key) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if ((($changed & 48) == 0)) {
            $dirty = (composer.changed(content) ? 32 : 0x10) | $dirty;
        }
        if ((($changed & 384) == 0)) {
            $dirty = (composer.changed(this) ? 256 : 128) | $dirty;
        }
        // Example: all three unchanged gives 2|16|128 = 146, so the body is skipped if the
        // composer is skipping. Any changed bit breaks the match, and the body runs.
        if ((($dirty & 147) != 146) || !composer.isSkipping()) {
            StateHolder entry = (StateHolder) this.wrappedHolder.getValue();
            if (entry == null) {
                throw new IllegalArgumentException("null wrappedHolder");
            }
            // Masking with 126 forwards only the key and content bits to the wrapped holder.
            entry.RenderItem(key, content, composer, ($dirty & 126));
            boolean invalid = composer.changed(this) | composer.changed((Object) key);
            Object effect = composer.rememberedValue();
            // The effect lambda is rebuilt on first composition, or when this or the key changed,
            // and is reused otherwise.
            if (invalid || effect == runtime.SlotSentinel.EMPTY) {
                effect = new CapturingLambda(this, 8, key);
                composer.updateRememberedValue(effect);
            }
            runtime.ComposeUtils.disposableEffect((Object) key, (functions.Function1) effect, (runtime.Composer) composer);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateRecord scopeUpdateRecord = composer.endRestartGroup();
        if (scopeUpdateRecord != null) {
            scopeUpdateRecord.block = new LinkStore(this, key, content, $changed, 0);
        }
    }
}
