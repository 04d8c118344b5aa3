/*
 * Exposes ComposeUiNode's companion node factory and property setters as static fields, read once
 * when the class loads, so Java code that emits layout nodes can pass them on.
 */
package app.runtime;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ComposeUiNode's node factory and setters (internal in Kotlin), for generated-form callers. */
public final class ComposeUiNodeCompanion {
    private ComposeUiNodeCompanion() {
    }

    /**
     * Makes a new layout node each time it is invoked.
     */
    public static final Function0 Constructor = ComposeUiNode.Companion.getConstructor();
    /**
     * Each setter takes the node first and the value to apply second.
     */
    public static final Function2 SetMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SetResolvedCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SetCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SetModifier = ComposeUiNode.Companion.getSetModifier();
}
