/*
 * Iterates by index over the y_2 entries in a B_2's list A. Removal writes the u.n_2.c marker into
 * the current slot of the backing array.
 */
package U1;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class A_2 implements Iterator, k4.a_2 {

    public final B_2 t;

    /**
     * Index of the last element returned. It starts at -1, so the first next() reads index 0.
     */
    public int r;

    /**
     * True only between a next() and the following remove(), which allows one removal per returned
     * element.
     */
    public boolean s;

    public A_2(B_2 graph) {
        this.t = graph;
        this.r = -1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.r + 1 < this.t.A.g();
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.s = true;
        u.I_2 list = this.t.A;
        int i = this.r + 1;
        this.r = i;
        return (y_2) list.h(i);
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (!this.s) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
        B_2 graph = this.t;
        int i = this.r;
        u.I_2 list = graph.A;
        ((y_2) list.h(i)).s = null;
        int i2 = this.r;
        Object[] objArr = list.t;
        Object obj = objArr[i2];
        Object obj2 = u.n_2.c;
        if (obj != obj2) {
            objArr[i2] = obj2;
            list.r = true;
        }
        // Stepping back means the following next() reads this same index again.
        this.r--;
        this.s = false;
    }
}
