/*
 * Link state carrying one flag, revokeUnconfirmed; two instances are equal exactly when their
 * flags match.
 */
package feature.link;

public final class Disconnected implements LinkState {
    public final boolean revokeUnconfirmed;

    public Disconnected(boolean revokeUnconfirmed) {
        this.revokeUnconfirmed = revokeUnconfirmed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Disconnected)) return false;
        Disconnected that = (Disconnected) other;
        if (this.revokeUnconfirmed != that.revokeUnconfirmed) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the hash has only two
        // values.
        return Boolean.hashCode(this.revokeUnconfirmed);
    }

    @Override
    public final String toString() {
        return "Disconnected(revokeUnconfirmed=" + this.revokeUnconfirmed + ")";
    }
}
