/*
 * A modifier node that registers itself with its AutofillDelegate while attached and keeps the
 * latest Frame in an observable state. Attaching makes it the delegate's attachedNode, and
 * detaching asks the delegate to unregister it. updateValue overwrites focusedValue with each
 * frame it receives.
 */
package input.cursor;

import app.compose.EmptyComposerSlot;
import app.compose.ComposeUtils;
import app.compose.MutableState;
import app.input.InputSession;
import app.runtime.AttachHook;
import app.runtime.DetachHook;
import app.runtime.Frame;
import app.runtime.ValueUpdater;
import app.ui2.Logger;
import pipeline.ModifierNodeBase;

public final class TextInputModifierNode extends ModifierNodeBase implements ValueUpdater, AttachHook, DetachHook {
    public AutofillDelegate owner;
    public Logger inputState;
    public InputSession session;

    public TextInputModifierNode(AutofillDelegate owner, InputSession session, Logger inputState) {
        this.owner = owner;
        this.session = session;
        this.inputState = inputState;
        this.focusedValue = ComposeUtils.createState(null, EmptyComposerSlot.NEVER_EQUAL);
    }

    public final MutableState focusedValue;

    @Override
    public final void updateValue(Frame frame) {
        // focusedValue starts null and holds only the most recent frame.
        focusedValue.setValue(frame);
    }

    @Override
    public final void onAttach() {
        AutofillDelegate delegate = this.owner;
        TextInputModifierNode attached = delegate.attachedNode;

        // Only one node may be attached to a delegate at a time; attaching a second node before
        // the first is unregistered throws IllegalStateException.
        if (attached != null) {
            throw new IllegalStateException("Expected textInputModifierNode to be null");
        } else {
            delegate.attachedNode = this;
        }
    }

    @Override
    public final void onDetach() {
        // The delegate decides what unregister clears; this node does not reset attachedNode
        // itself.
        this.owner.unregister(this);
    }
}
