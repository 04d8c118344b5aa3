/*
 * Read-only window onto a c_2 list, mapping index n to backing index offset plus n.
 */
package collection.view;

import app.collect.c_2;

import X3.d_2;

import java.util.List;

public final class SubList extends d_2
{
    public final c_2 list;
    public final int offset;
    public final int length;

    public SubList(c_2 list, int s, int e) {
        super(0);
        this.list = list;
        this.offset = s;
        // The range is checked against list.a() before length is computed.
        A0.d_2.r(s, e, list.a());
        length = e - s;
    }

    @Override
    public final int a() {
        return length;
    }

    @Override
    public final Object get(int n) {
        A0.d_2.p(n, length);
        return list.get(offset + n);
    }

    @Override
    public final List subList(int s, int e) {
        A0.d_2.r(s, e, length);
        final int a = offset;
        // Views stay one level deep. For example, a sublist 1..3 of a view with offset 2 becomes a
        // view of the backing list for 3..5.
        return new SubList(list, s + a, e + a);
    }
}
