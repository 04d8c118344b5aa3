/*
 * The four ways writing a package can end; only Verified is not a failure.
 */
package app.update

/** How writing and verifying the package into the install session ended. */
enum class InstallOutcome {
    Verified,
    SizeMismatch,
    DigestMismatch,
    Failed,
}
