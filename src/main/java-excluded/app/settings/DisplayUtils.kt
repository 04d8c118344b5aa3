/*
 * Converts a ListenableFuture into a suspending result and combines a runtime permission with its
 * app op into one integer result. The two functions share no state. await reads a future that has
 * already finished at once; otherwise it parks the coroutine until a listener resumes it.
 * checkPermissionOp always runs the plain permission check before any AppOpsManager query, and
 * every path that cannot confirm the op ends as a denial.
 */
package app.settings

// Two library bodies of app/settings/DisplayUtils.kt, moved out unchanged: `await` copies
// androidx.concurrent.futures ListenableFuture.await (concurrent-futures-ktx, its internal
// ToContinuation / DirectExecutor), `checkPermissionOp` copies androidx.core
// PermissionChecker.checkPermission (AppOps path).

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import app.concurrent.DirectExecutor
import app.concurrent.ToContinuation
import app.concurrent.getUninterruptibly
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Objects
import java.util.concurrent.ExecutionException

/**
 * Suspends until the future completes; a failed future rethrows its underlying cause rather than
 * the ExecutionException wrapper.
 */
suspend fun <T> await(future: ListenableFuture<T>): T {
  try {
    // Already-done futures are read directly so no listener or suspension is needed.
    if (future.isDone) {
      return getUninterruptibly(future)
    }
  } catch (executionException: ExecutionException) {
    // Only the wrapped cause leaves this function, so callers catch the future's own exception
    // type and never see ExecutionException.
    throw executionException.cause!!
  }
  // The listener is run in place by DirectExecutor on whichever thread completes the future, and
  // it is handed both the future and this continuation to resume.
  return suspendCancellableCoroutine { continuation ->
    future.addListener(ToContinuation(future, continuation), DirectExecutor.INSTANCE)
    // Cancelling the coroutine cancels the future without interrupting its running task.
    continuation.invokeOnCancellation { future.cancel(false) }
  }
}

/** Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied. */
fun checkPermissionOp(context: Context, permission: String): Int {
  // The pid and uid of this process are used, so the check is made for the app itself and not for
  // an IPC caller.
  val mypid = android.os.Process.myPid()
  val myuid = android.os.Process.myUid()

  // packageName is nullable here; when it is null, the lookup below fills it with the first
  // package registered for the uid.
  var packageName: String? = context.getPackageName()

  // The plain permission check runs first; only a granted permission goes on to the app-op check.
  if (context.checkPermission(permission, mypid, myuid) == PackageManager.PERMISSION_DENIED) {
    return PackageManager.PERMISSION_DENIED
  }

  // Permissions with no associated app op count as granted once the permission itself is held.
  val op = AppOpsManager.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED
  if (packageName == null) {
    val packages: kotlin.Array<out String>? = context.getPackageManager()
      .getPackagesForUid(myuid)
    // With no package for this uid the op cannot be checked, so the result is treated as denied.
    if (packages == null || packages.size <= 0) {
      return PackageManager.PERMISSION_DENIED
    }
    packageName = packages[0]
  }

  // Only when checking on behalf of this very package and uid is the non-proxy path used.
  val mode: Int = if (android.os.Process.myUid() == myuid &&
    Objects.equals(context.getPackageName(), packageName)
  ) {
    // From API 29 both lookups use checkOpNoThrow, which reads the op mode without recording an
    // access.
    if (Build.VERSION.SDK_INT >= 29) {
      val appOpsManager = context.getSystemService(AppOpsManager::class.java)
      var checkedMode = AppOpsManager.MODE_IGNORED
      if (appOpsManager != null) {
        // Checks the op for the calling uid first, then for this process's own op package; both
        // must allow it.
        checkedMode = appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName)
      }
      if (checkedMode == AppOpsManager.MODE_ALLOWED) {
        val opPackageName = context.opPackageName
        checkedMode = AppOpsManager.MODE_IGNORED
        if (appOpsManager != null) {
          checkedMode = appOpsManager.checkOpNoThrow(op, myuid, opPackageName)
        }
      }
      checkedMode
    } else {
      // Before API 29 the op is noted rather than only checked, as a proxy op made on behalf of
      // packageName.
      context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
    }
  } else {
    context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
  }
  // Any mode other than allowed, including ignored or a missing AppOpsManager, maps to -2.
  return if (mode != AppOpsManager.MODE_ALLOWED) -2 else PackageManager.PERMISSION_GRANTED
}
