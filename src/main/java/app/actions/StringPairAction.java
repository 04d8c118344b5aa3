/*
 * Adapts two stored strings into a two-argument composable body. It sends them, with the composer,
 * to one of four renderers chosen by classId: showStringPair, showPairSection, logEvent, or
 * drawLine for any other id. The strings are passed in constructor order, value first.
 */
package app.actions;

import Y.Composer;

import W3.Unit;

import ui.CompletionStatusResolver;

import graph.GraphUtils;

import j4.Function2;

import composeicons.ComposeIconsKt;

public final class StringPairAction implements Function2 {
    public final int classId;
    public final String value;
    public final String action;

    public StringPairAction(int flags, int classId, String str, String str2) {
        this.classId = classId;
        this.value = str;
        this.action = str2;
    }

    @Override // j4.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = Y.d_2.V(1);
                CompletionStatusResolver.showStringPair(this.value, this.action, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = Y.d_2.V(1);
                CompletionStatusResolver.showPairSection(this.value, this.action, composer2, changed2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = Y.d_2.V(1);
                ComposeIconsKt.logEvent(this.value, this.action, composer3, changed3);
                return Unit.INSTANCE;
            // Id 3 and any unhandled id reach drawLine.
            default:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed4 = Y.d_2.V(1);
                GraphUtils.drawLine(this.value, this.action, composer4, changed4);
                return Unit.INSTANCE;
        }
    }
}
