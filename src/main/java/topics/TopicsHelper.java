/*
 * Static helpers that create an empty topics request builder and return the scheduler scoped to
 * the androidx.work job namespace.
 */
package topics;

import android.adservices.topics.GetTopicsRequest;
import android.app.job.JobScheduler;

public abstract class TopicsHelper {
    public static GetTopicsRequest.Builder newBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static JobScheduler getNamespacedScheduler(JobScheduler scheduler) {
        return scheduler.forNamespace("androidx.work.systemjobscheduler");
    }
}
