package app.update

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.os.Build
import app.progress.ProgressSink
import app.settings.writeAndVerifyPackage
import com.tordator.app.feature.update.InstallResultReceiver
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the APK of a release from the update origin and streams it into a new [PackageInstaller] session.
 */
class ApkInstallCoroutine(
    private val env: UpdateEnvironment,
    private val release: AvailableRelease,
    private val onProgress: ProgressSink,
) {
    /** Downloads the APK from [env].[UpdateEnvironment.origin] and stages it into a new install session for [release]. */
    fun install(): UpdateOutcome {
        val url = "${env.origin}/download/${release.versionCode}.apk"
        val pm: PackageManager = env.context.packageManager
        val installer = pm.packageInstaller

        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL).apply {
            setAppPackageName(env.context.packageName)
            // This call only exists from API 31, so older devices still prompt the user.
            if (Build.VERSION.SDK_INT >= 31) {
                setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED)
            }
            // The session is told the expected size up front so the installer can reserve space
            // for it.
            setSize(release.sizeBytes)
        }

        // If creating the session throws, nothing has been created yet, so the error is returned
        // without any cleanup.
        val sessionId: Int =
            try {
                installer.createSession(params)
            } catch (e: Exception) {
                return InstallError(e.message)
            }
        // From here on the session exists, so every failure path abandons it to avoid leaving a
        // staged session behind.
        val session: PackageInstaller.Session =
            try {
                installer.openSession(sessionId)
            } catch (e: Exception) {
                runCatching { installer.abandonSession(sessionId) }
                return InstallError(e.message)
            }

        var connection: HttpURLConnection? = null
        return try {
            val conn = (URL(url).openConnection() as HttpURLConnection)
                .apply {
                    requestMethod = "GET"
                    connectTimeout = 15000
                    readTimeout = 60000
                    // Redirects are refused, so a 3xx reply falls into the non-2xx branch and is
                    // reported as an HTTP status error.
                    instanceFollowRedirects = false
                }
                .also { connection = it }
            when (val code = conn.responseCode) {
                in 200..<300 -> {
                    // Receives the install status once the session is committed.
                    val statusPending: PendingIntent =
                        PendingIntent.getBroadcast(
                            env.context,
                            sessionId,
                            Intent(env.context, InstallResultReceiver::class.java),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
                        )
                    // The stream is closed on every exit from this block, including when writeAndVerifyPackage
                    // throws.
                    val outcome = conn.inputStream.use { input ->
                        val intentSender = statusPending.intentSender
                        // writeAndVerifyPackage checks the byte count against sizeBytes and the digest against
                        // sha256; the session is committed only when both match.
                        writeAndVerifyPackage(
                            input,
                            Pair(session, intentSender),
                            release.sizeBytes,
                            release.sha256,
                            onProgress,
                        )
                    }
                    // Only COMMITTED reports success; size and hash mismatches map to their own
                    // results so the caller can tell a corrupt download apart.
                    when (outcome) {
                        InstallOutcome.Verified -> Committed
                        InstallOutcome.SizeMismatch -> SizeMismatch
                        InstallOutcome.DigestMismatch -> DigestMismatch
                        InstallOutcome.Failed -> JobAborted
                    }
                }

                else -> {
                    // Non-2xx response: discard the session.
                    session.abandon()
                    HttpStatusError(code)
                }
            }
        } catch (e: IOException) {
            // IOException is caught before the general Exception handler, so network failures
            // become JobAborted rather than InstallError.
            runCatching { session.abandon() }
            JobAborted
        } catch (e: Exception) {
            runCatching { session.abandon() }
            InstallError(e.message)
        } finally {
            // Both the connection and the session are released on every path, including the early
            // returns inside the try.
            connection?.disconnect()
            // even on an earlier return
            session.close()
        }
    }
}
