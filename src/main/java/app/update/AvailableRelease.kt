package app.update

/**
 * Resolved details of an available update.
 *
 * @property versionCode the version code; also names the APK to download.
 * @property versionName human-readable version name.
 * @property sha256 expected SHA-256 of the downloadable file.
 * @property sizeBytes expected file size in bytes.
 * @property minSdk lowest Android API level this build runs on.
 * @property notes release notes, if any.
 */
data class AvailableRelease(
    val versionCode: Int,
    val versionName: String,
    val sha256: String,
    val sizeBytes: Long,
    val minSdk: Int,
    val notes: String?,
)
