/*
 * Serves a fixed 1,200,000-byte body from a local HTTP server and runs ApkInstallCoroutine twice
 * through UpdateEnvironment: once with the body's real SHA-256 and size, expecting Committed and a
 * last progress value equal to the full size, and once with a digest that does not match,
 * expecting DigestMismatch.
 */
package app.update

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Download, size and SHA-256 check, and hand-over to PackageInstaller (ApkInstallCoroutine). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateInstallTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val apk = ByteArray(1_200_000) { (it % 251).toByte() }
    /**
     * Port 0 lets the system pick a free port, read back later from server.address; every path
     * under /download/ gets the whole body with its exact length.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/download/") { ex ->
            ex.sendResponseHeaders(200, apk.size.toLong())
            ex.responseBody.use { it.write(apk) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun sha256(bytes: ByteArray) =
        MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun release(sha: String) = AvailableRelease(15, "1.5.0", sha, apk.size.toLong(), 21, null)

    @Test
    fun matchingDigestIsCommittedAndWrongDigestIsRefused() {
        val env = UpdateEnvironment(context, "http://127.0.0.1:${server.address.port}")
        var progress = 0L
        val ok = ApkInstallCoroutine(env, release(sha256(apk))) { progress = it }.install()
        assertEquals(Committed, ok)
        assertEquals(apk.size.toLong(), progress)
        val bad = ApkInstallCoroutine(env, release("0".repeat(64))) { }.install()
        assertEquals(DigestMismatch, bad)
    }
}
