/*
 * Link-check state carrying the epoch-millisecond time of confirmation, with value equality on
 * that one field.
 */
package feature.link;

public final class Confirmed implements LinkCheckState {
    public final long atEpochMillis;

    public Confirmed(long atEpochMillis) {
        this.atEpochMillis = atEpochMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Confirmed)) return false;
        Confirmed that = (Confirmed) other;
        if (this.atEpochMillis != that.atEpochMillis) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones; for 1 the hash is 1, and equal
        // timestamps always hash alike.
        return Long.hashCode(this.atEpochMillis);
    }

    @Override
    public final String toString() {
        return "Confirmed(atEpochMillis=" + this.atEpochMillis + ")";
    }
}
