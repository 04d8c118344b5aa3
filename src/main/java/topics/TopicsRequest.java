/*
 * Value describing a topics request by a single flag that says whether the observation should be
 * recorded. Equality and hashing depend only on that flag.
 */
package topics;

public final class TopicsRequest {
    public final boolean shouldRecordObservation;

    public TopicsRequest(boolean flag) {
        this.shouldRecordObservation = flag;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TopicsRequest) {
                TopicsRequest r = (TopicsRequest) other;
                r.getClass();
                return this.shouldRecordObservation == r.shouldRecordObservation;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Boolean.hashCode(this.shouldRecordObservation);
        // The hash is the flag's Boolean hash plus a fixed constant, so only two hash values are
        // possible.
        return hash + 1169068184;
    }

    @Override
    public final String toString() {
        // The SDK name in this text is a fixed literal and is not stored in the object.
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, shouldRecordObservation=" + this.shouldRecordObservation;
    }
}
