/*
 * Positive item count that compares by value.
 */
package app.paging;

import strings.HashUtil;

public final class ItemCount {
    public final int count;

    public ItemCount(int count) {
        this.count = count;
        // Zero and negative counts are rejected, so every constructed instance holds at least 1.
        if (count <= 0) {
            throw new IllegalArgumentException(HashUtil.format(count, "Provided count ", " should be larger than zero"));
        }
    }

    @Override
    public final boolean equals(Object other) {
        int it = this.count;
        if (other instanceof ItemCount) {
            return it == ((ItemCount) other).count;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal counts give equal hashes, which keeps it consistent with equals.
        return -this.count;
    }
}
