// Left out of the build: the library-internal kinds of app/policy/wire/DeferredAction.java (R8-merged),
// moved here unchanged. Kind 6 = kotlinx.serialization SerialDescriptorImpl's cached hashCode (internal);
// kind 9 = WorkManager EnqueueRunnable (q2.o_2 / z2.a_2); default = WorkManagerImpl.rescheduleEligibleWork
// (q2.s_2; t2.c_2 / t2.a_2 = SystemJobScheduler helpers). The real libraries hold and run these.
package app.policy.wire;

final class DeferredActionLibraryKinds {
    /**
     * Every kind except 6 returns the unit argument unchanged. Kind 6 returns what
     * SerialDescriptorImpl.a gives.
     */
    Object invoke(int kind, Object target, Object unit) {
        switch (kind) {
            case 6:
                return SerialDescriptorImpl.a((SerialDescriptorImpl) target);

            case 9:
                q2.o_2 continuation = (q2.o_2) target;
                // getClass is called only to throw NullPointerException for a null target before
                // any work starts.
                continuation.getClass();
                z2.a_2.a(continuation);
                return unit;

            default:
                // Cancels every scheduled job, resets the scheduled state and schedules the work again.
                q2.s_2 manager = (q2.s_2) target;
                // As in kind 9, a null manager fails here, before any job is touched.
                manager.getClass();
                int sdkInt = Build.VERSION.SDK_INT;

                String tag = t2.c_2.w;
                Context applicationContext = manager.g;
                // On SDK 34 and later, cancelAll runs on the scheduler from t2.a_2.b before the
                // listed jobs are cancelled one by one below.
                if (sdkInt >= 34) {
                    t2.a_2.b(applicationContext).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) applicationContext.getSystemService("jobscheduler");

                ArrayList pendingJobs = t2.c_2.e(applicationContext, jobScheduler);

                // A null or empty list skips cancelling. Only jobs returned by t2.c_2.e are
                // cancelled here.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    Iterator iterator = pendingJobs.iterator();
                    while (iterator.hasNext()) {
                        JobInfo jobInfo = (JobInfo) iterator.next();

                        // Each listed job is cancelled by its id through t2.c_2.b, using the
                        // platform JobScheduler fetched above.
                        t2.c_2.b(jobScheduler, jobInfo.getId());


                    }
                }
                WorkDatabase workDatabase = manager.i;
                // Runs after the jobs are cancelled and before q2.j_2.b schedules the work again.
                workDatabase.workSpecDao().resetScheduledState();
                // Scheduling uses manager.h and manager.k together with the database whose
                // scheduled state was just reset.
                q2.j_2.b(manager.h, workDatabase, manager.k);

                return unit;
        }
    }
}
