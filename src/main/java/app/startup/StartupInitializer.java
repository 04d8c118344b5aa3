/*
 * Startup helper around a Context. It runs its task on a single background thread that shuts down
 * when idle, looks up package and application info, and checks whether the calling app is an
 * instant app.
 */
package app.startup;

import keys.Initializer;
import keys.NamedThreadFactory;
import app.keys.TaskRunnable;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import callback.ResultCallback;

public final class StartupInitializer implements Initializer {
    public final Context context;

    /**
     * Kind 1 keeps the application context rather than the given one.
     */
    public StartupInitializer(Context context, int i) {
        switch (i) {
            case 1:
                this.context = context.getApplicationContext();
                break;
            default:
                this.context = context;
                break;
        }
    }

    @Override
    public void initialize(final ResultCallback callback) {
        // Zero core threads, at most one worker and an unbounded queue, so tasks run one at a
        // time; the thread ends after 15 idle seconds.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque(), new NamedThreadFactory("EmojiCompatInitializer"));
        // Lets the one thread time out too, so an idle initializer holds no thread.
        executor.allowCoreThreadTimeOut(true);
        // The runnable gets this initializer, the callback and the executor.
        executor.execute(new TaskRunnable(this, callback, executor, 0));
    }

    /**
     * Flags come first and the package name second, the reverse of PackageManager's order.
     */
    public ApplicationInfo getApplicationInfo2(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    public PackageInfo getPackageInfo2(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    /**
     * When the caller is this process, its own context is checked. Otherwise the caller's package
     * name is looked up, and a uid with no name gives false.
     */
    public boolean isCallerInstantApp() {
        int uid = android.os.Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context = this.context;
        if (uid == myUid) {
            return FormStateWriter.isInstantAppContext(context);
        }
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        return nameForUid != null ? context.getPackageManager().isInstantApp(nameForUid) : false;
    }
}
