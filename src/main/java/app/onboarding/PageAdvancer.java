/*
 * Callback that requests focus on the target after index, if there is one.
 */
package app.onboarding;

import androidx.compose.ui.focus.FocusRequester;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class PageAdvancer implements Function0<Object> {

    public final int index;

    public final List items;

    public final List targets;

    public PageAdvancer(int i, List list, List list2) {
        this.index = i;
        this.items = list;
        this.targets = list2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // getLastIndex is size - 1, so an empty items list gives -1 and nothing happens. With 3
        // items, index 1 focuses targets[2] and index 2 does nothing. targets needs at least as
        // many entries as items.
        int lastIndex = CollectionsKt.getLastIndex(this.items);
        int i = this.index;
        // move on to the next entry unless this one is the last
        if (i < lastIndex) {
            ((FocusRequester) this.targets.get(i + 1)).requestFocus();
        }
        return Unit.INSTANCE;
    }
}
