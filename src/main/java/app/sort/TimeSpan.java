/*
 * Mutable start and end time pair.
 */
package app.sort;

public final class TimeSpan {
    public long startTime;
    public long endTime;

    public TimeSpan() {
        // Both times start at Long.MIN_VALUE + 1.
        this.startTime = -9223372036854775807L;
        this.endTime = -9223372036854775807L;
    }

    /**
     * The seed argument is not stored.
     */
    public TimeSpan(int seed, long a, long b) {
        this.startTime = a;
        this.endTime = b;
    }
}
