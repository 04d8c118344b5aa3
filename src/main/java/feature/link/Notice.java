/*
 * Link action wrapping a LinkError reason, with equality and hashing based on that reason.
 */
package feature.link;

public final class Notice implements LinkAction {
    public final LinkError reason;

    public Notice(LinkError reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Notice)) return false;
        Notice that = (Notice) other;
        // Reasons are compared by reference, so equal Notices must hold the same LinkError
        // instance.
        if (this.reason != that.reason) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls reason.hashCode directly, so a Notice built with a null reason throws when hashed.
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Notice(reason=" + this.reason + ")";
    }
}
