/*
 * Keeps a store object for the ViewModel's lifetime. When the ViewModel is cleared, it nulls out
 * the store's array entries and resets the store's count and flag.
 */
package app.state;

import K1.G_2;

import androidx.lifecycle.ViewModel;

import u.I_2;

public class StoreViewModel extends ViewModel {
    public static final G_2 defaultFactory = new G_2(1);
    public final I_2 store = new I_2(0);

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        I_2 store = this.store;
        if (store.g() > 0) {
            // Any remaining entry fails the cast.
            store.h(0).getClass();
            throw new ClassCastException();
        }
        // Only the first u_3 slots of t are nulled, so u_3 must not exceed the array length. u_3
        // is zeroed only after the loop has used it.
        int size = store.u_3;
        Object[] values = store.t;
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        store.u_3 = 0;
        store.r = false;
    }
}
