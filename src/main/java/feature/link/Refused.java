/*
 * Result carrying an integer status, usable both as an ApiResponse and as a LinkResult, compared
 * and hashed by that status.
 */
package feature.link;

public final class Refused implements ApiResponse, LinkResult {
    public final int status;

    public Refused(int status) {
        this.status = status;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Refused)) return false;
        Refused that = (Refused) other;
        if (this.status != that.status) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so status 404 hashes to 404.
        return Integer.hashCode(this.status);
    }

    @Override
    public final String toString() {
        return "Refused(status=" + this.status + ")";
    }
}
