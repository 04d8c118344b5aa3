/*
 * A LinkAction holding one url; as a data class, its equality compares that url.
 */
package feature.link

data class OpenTelegram(val url: String) : LinkAction
