/*
 * Asks the server for the latest release and decides whether it should be offered. A local
 * eligibility check runs first and can stop the request. The app's signing certificate is hashed
 * and compared to a fixed fingerprint. The server reply is decoded, and every field is
 * range-checked before eligibility is checked again with the release.
 */
package app.update

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import app.eligibility.PartitionResult
import app.api.HttpEmpty
import app.api.HttpFailure
import app.api.Ok
import com.tordator.app.core.http.HttpClient
import java.security.MessageDigest

class UpdateChecker(
  private val transport: HttpClient,
  private val installId: InstallIdStore,
  private val context: Context,
) {

  private companion object {
    val json = UpdateConstants.json
    const val VERSION_NAME = "1.4.0"
    val sha256Regex = UpdateConstants.sha256Pattern
    val versionNameRegex = UpdateConstants.versionPattern
    /**
     * Must stay lowercase hex, because hasReleaseSignature builds its digest strings from
     * lowercase digits and compares them exactly.
     */
    const val RELEASE_CERT_SHA256 = "ee56435246176caea215834d7980f3ad2ce5e56712fe8f501dd416947f2cd2e9"
  }

  suspend fun fetchLatestRelease(): CompareResult {
    val isReleaseSigned = hasReleaseSignature(context)
    val checkInput = CheckInput(Build.VERSION.SDK_INT, isReleaseSigned)
    // Only go to the server when the sole reason so far is that nothing has been offered.
    val early = PartitionResult.checkUpdateEligibility(checkInput, null)
    // A result that is not a failure does not stop here, so the request is still sent.
    if (early is CompareResult.ResultFailure && early.reason != FailureReason.NOTHING_OFFERED) return early

    // Locking the store makes callers of this method run getOrCreate one at a time, so two
    // concurrent checks cannot both create an id.
    val installIdStr = synchronized(installId) { installId.getOrCreate() }
    val requestHeaders = mapOf(
      "X-Install-Id" to installIdStr,
      "X-App-Version" to VERSION_NAME,
    )
    val response = transport.request(
      path = "/api/app/release",
      method = "GET",
      body = null,
      headers = requestHeaders,
    )
    // A failed request and an empty response both report NOTHING_OFFERED, so they look the same to
    // the caller.
    return when (response) {
      is HttpFailure -> CompareResult.ResultFailure(FailureReason.NOTHING_OFFERED)
      is Ok -> {
        // runCatching turns a decode error into null, which validateRelease then rejects as
        // MALFORMED, the same as an envelope with no release.
        val parseResult = runCatching { json.decodeFromString<WireEnvelope>(response.body) }
        val wireCand = parseResult.getOrNull()
        val rawRel = wireCand?.release
        val validated = validateRelease(rawRel)
        if (validated == null) CompareResult.ResultFailure(FailureReason.MALFORMED)
        else PartitionResult.checkUpdateEligibility(checkInput, validated)
      }
      HttpEmpty -> CompareResult.ResultFailure(FailureReason.NOTHING_OFFERED)
    }
  }

  // True when one of the app's signing certificates has the release certificate's SHA-256 fingerprint.
  private fun hasReleaseSignature(context: Context): Boolean {
    // On API 28 and later, one signer uses its rotation history, so a fingerprint that matches a
    // past certificate also counts.
    val signatures: Array<Signature>? = if (Build.VERSION.SDK_INT >= 28) {
      try {
        val signingInfo = context.packageManager
          .getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
          .signingInfo ?: return false
        if (signingInfo.hasMultipleSigners()) signingInfo.apkContentsSigners
        else signingInfo.signingCertificateHistory
      } catch (e: Exception) {
        return false
      }
    } else {
      try {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
      } catch (e: Exception) {
        return false
      }
    }
    // With no certificates to compare, the build is treated as not release-signed.
    if (signatures == null || signatures.isEmpty()) return false
    val digest = MessageDigest.getInstance("SHA-256")
    for (signature in signatures) {
      digest.reset()
      val bs = digest.digest(signature.toByteArray())
      val builder = StringBuilder(bs.size * 2)
      // Each byte becomes two lowercase hex digits, high nibble first: byte 0x3A gives "3a", and
      // -1 gives "ff".
      for (b in bs) {
        builder.append("0123456789abcdef"[(b.toInt() and 0xff) ushr 4])
        builder.append("0123456789abcdef"[b.toInt() and 0xf])
      }
      if (builder.toString() == RELEASE_CERT_SHA256) return true
    }
    return false
  }

  // Rejects releases with missing or out-of-range fields; notes are stripped of control characters and capped.
  private fun validateRelease(raw: WireRelease?): AvailableRelease? {
    if (raw == null) return null
    val versionCode = raw.versionCode ?: return null
    // Zero and negative version codes are rejected, and so is anything above 2,100,000,000.
    if (versionCode !in 1..2100000000) return null
    val versionName = raw.versionName ?: return null
    if (!versionNameRegex.matches(versionName)) return null
    val sha256 = raw.sha256 ?: return null
    if (!sha256Regex.matches(sha256)) return null
    val sizeBytes = raw.sizeBytes ?: return null
    // The size must be from 1,000,000 to 200,000,000 bytes, ends included.
    if (sizeBytes !in 1000000L..200000000L) return null
    val minSdk = raw.minSdk ?: return null
    if (minSdk !in 21..99) return null
    // Newlines and tabs are removed as well, since they are below space: "\n Fix bug\t" becomes "
    // Fix bug" and then "Fix bug". Notes that end up empty become null, and at most 500 characters
    // are kept after trimming.
    val notes = raw.notes
      ?.filter { it >= ' ' && it != '\u007f' }
      ?.trim()
      ?.take(500)
      ?.takeIf { it.isNotEmpty() }
    return AvailableRelease(versionCode, versionName, sha256, sizeBytes, minSdk, notes)
  }

}
