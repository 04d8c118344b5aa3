/*
 * One value per cause a link attempt or check can report.
 */
package feature.link

/** Why linking or a link check failed. */
enum class LinkError {
    NETWORK,
    SERVER_REFUSED,
    TIMED_OUT,
    DEVICE_STORAGE,
    TELEGRAM_MISSING,
}
