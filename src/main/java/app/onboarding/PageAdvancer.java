package app.onboarding;

import W3.F_2;

import java.util.List;

public final class PageAdvancer implements j4.a_2 {

    public final int index;

    public final List items;

    public final List targets;

    public PageAdvancer(int i, List list, List list2) {
        this.index = i;
        this.items = list;
        this.targets = list2;
    }

    @Override // j4.a_2
    public final Object invoke() {
        // The index is compared against the result of X3.m_2.P(items), while the lookup reads
        // targets; the two lists need matching sizes.
        int lastIndex = X3.m_2.P(this.items);
        int i = this.index;
        // move on to the next entry unless this one is the last
        if (i < lastIndex) {
            ((p0.o_2) this.targets.get(i + 1)).b();
        }
        return F_2.a;
    }
}
