/*
 * Link-check state wrapping a LinkError reason, with equality and hashing based on that reason.
 */
package feature.link;

public final class Unreachable implements LinkCheckState {
    public final LinkError reason;

    public Unreachable(LinkError reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Unreachable)) return false;
        Unreachable that = (Unreachable) other;
        // Reasons are compared by reference, and hashCode calls reason.hashCode, so a null reason
        // makes hashing throw.
        if (this.reason != that.reason) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Unreachable(reason=" + this.reason + ")";
    }
}
