package feature.link

import kotlinx.serialization.Serializable

/** The Telegram account of `/api/device/me` and of a `linked` claim. */
@Serializable
data class Account(
    val userId: String,
    val telegramId: String,
    val firstName: String? = null,
    val username: String? = null,
)
