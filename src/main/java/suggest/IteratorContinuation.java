/*
 * Continuation for EscalationChecker.checkEscalations. Each resume stores the result, sets the top
 * bit of label and re-enters checkEscalations with this object; checker and iterator are fields
 * the checker can fill.
 */
package suggest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
    public EscalationChecker checker;
    public Iterator iterator;

    public IteratorContinuation(EscalationChecker escalationChecker, ContinuationImpl completion) {
        super(completion);
        this.owner = escalationChecker;
    }

    public Object result;
    public int label;
    public final EscalationChecker owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE sets bit 31 and keeps the low bits, so label 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return owner.checkEscalations(this);
    }
}
