/*
 * Immutable value holding a topic code together with its taxonomy and model versions. Equality,
 * hashing and the text form all use these three fields.
 */
package topics;

import com.google.android.gms.internal.ads.S6;

public final class Topic {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    /**
     * Parameter order differs from field order: topic code first, then taxonomy version, then
     * model version.
     */
    public Topic(int n, long a, long b) {
        this.taxonomyVersion = a;
        this.modelVersion = b;
        this.topicCode = n;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Topic)) {
            return false;
        }
        Topic r = (Topic) other;
        long a = this.taxonomyVersion;
        long b = r.taxonomyVersion;
        // Two topics are equal only when all three fields match. Topics with the same code but
        // different versions are not equal.
        return a == b
                && this.modelVersion == r.modelVersion
                && this.topicCode == r.topicCode;
    }

    @Override
    public final int hashCode() {
        int hash1 = Long.hashCode(this.taxonomyVersion);
        int hash2 = Integer.hashCode(this.topicCode);
        // The taxonomy hash times 31 goes into S6.g together with 31 and the model version, and
        // the topic code's hash is then added.
        return (hash2 + S6.g(hash1 * 31, 31, this.modelVersion));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TaxonomyVersion=");
        sb.append(this.taxonomyVersion);
        sb.append(", ModelVersion=");
        sb.append(this.modelVersion);
        sb.append(", TopicCode=");
        return "Topic { " + A0.a_2.h(sb, this.topicCode, " }");
    }
}
