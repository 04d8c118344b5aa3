package feature.link

/**
 * Account currently linked to this device.
 */
data class LinkedAccount(
    val userId: String,
    val telegramId: String,
    val firstName: String?,
    val username: String?,
) {
    /**
     * Human-readable label.
     * Priority: "First Name (@username)" > "First Name" > "@username" > "@telegramId".
     */
    fun displayName(): String = when {
        // Blank names count as absent, so whitespace-only values fall through to the next option.
        !firstName.isNullOrBlank() && !username.isNullOrBlank() -> "$firstName (@$username)"
        !firstName.isNullOrBlank() -> firstName!!
        !username.isNullOrBlank()  -> "@$username"
        else                       -> "@$telegramId"
    }
}
