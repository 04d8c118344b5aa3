/*
 * Reference-counted pin for a lazy item key. The handle sits in the owner's pinnedItems list while
 * its count is above zero. The first retain adds it to that list and also retains the current
 * parent handle, remembering that parent. The last release removes the handle and releases the
 * remembered parent. Counts and handles are held in Compose state objects, so readers observe
 * their changes.
 */
package app.lazy;

public final class RetainedHandle {
    public final Object key;
    public final PinnedItemOwner owner;
    public final runtime.MutableIntState slotIndex$delegate;
    public final runtime.MutableIntState referenceCount$delegate;
    public final runtime.MutableState pinnedParentHandle;
    public final runtime.MutableState parentHandle;

    public RetainedHandle(Object key, PinnedItemOwner owner) {
        this.key = key;
        this.owner = owner;
        this.slotIndex$delegate = runtime.ComposeUtils.mutableIntStateOf(-1);
        this.referenceCount$delegate = runtime.ComposeUtils.mutableIntStateOf(0);
        this.pinnedParentHandle = runtime.ComposeUtils.mutableStateOf(null, runtime.EmptyComposerSlot.DEFAULT);
        this.parentHandle = runtime.ComposeUtils.mutableStateOf(null, runtime.EmptyComposerSlot.DEFAULT);
    }

    public final RetainedHandle retain() {
        // Only the zero-to-one transition touches the owner list and the parent chain; later
        // retains just increment the count.
        if (this.referenceCount$delegate.getIntValue() == 0) {
            this.owner.pinnedItems.add(this);
            RetainedHandle childRef = (RetainedHandle) this.parentHandle.getValue();
            RetainedHandle parentRef = null;
            if (childRef != null) {
                parentRef = childRef.retain();
            }
            // The parent pinned now is stored separately, so release frees exactly that handle
            // even if parentHandle changes in between.
            this.pinnedParentHandle.setValue(parentRef);
        }
        this.referenceCount$delegate.setIntValue(this.referenceCount$delegate.getIntValue() + 1);
        return this;
    }

    public final void release() {
        // Example: two retains followed by two releases leave the count at zero; a third release
        // throws.
        if (this.referenceCount$delegate.getIntValue() <= 0) {
            throw new IllegalStateException("Release should only be called once");
        }
        this.referenceCount$delegate.setIntValue(this.referenceCount$delegate.getIntValue() - 1);
        if (this.referenceCount$delegate.getIntValue() == 0) {
            this.owner.pinnedItems.remove(this);
            RetainedHandle parentRef = (RetainedHandle) this.pinnedParentHandle.getValue();
            if (parentRef != null) {
                parentRef.release();
            }
            this.pinnedParentHandle.setValue(null);
        }
    }
}
