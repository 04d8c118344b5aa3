/*
 * The patterns have no anchors, so they cover a whole value only under matches, not find or
 * containsMatchIn.
 */
package feature.link

/** What Telegram accepts in a bot start link (t.me/<bot>?start=<parameter>). */
object TelegramLinkConfig {
    val BOT_USERNAME_PATTERN = Regex("[A-Za-z][A-Za-z0-9_]{3,30}[Bb][Oo][Tt]")
    val CODE_PATTERN = Regex("[A-Za-z0-9_-]{1,59}")
    val START_PARAMETER_PATTERN = Regex("[A-Za-z0-9_-]{1,64}")
}
