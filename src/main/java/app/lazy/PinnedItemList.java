/*
 * Pairs an owner with an initially empty ArrayList of items that callers fill directly.
 */
package app.lazy;

import java.util.ArrayList;

public final class PinnedItemList {

    /** The owner of this [PinnedItemList] */
    public final ItemListOwner owner;
    public final ArrayList items;

    public PinnedItemList(ItemListOwner owner) {
        this.owner = owner;
        this.items = new ArrayList();
    }
}
