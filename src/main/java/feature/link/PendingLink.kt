package feature.link

/**
 * A link request that is waiting to be confirmed.
 *
 * [expiresAtMs] is when the code expires, [pollIntervalMs] is how often to poll
 * for completion and [url] is the link that the UI opens.
 */
data class PendingLink private constructor(
    val code: String,
    val claimSecret: String,
    val expiresAtMs: Long,
    val pollIntervalMs: Long,
    val url: String,
) {
    /**
     * Takes expiresAtMs first; the primary constructor is private, so every instance comes through
     * this argument order.
     */
    constructor(
        expiresAtMs: Long,
        code: String,
        claimSecret: String,
        pollIntervalMs: Long,
        url: String,
    ) : this(code, claimSecret, expiresAtMs, pollIntervalMs, url)
}
