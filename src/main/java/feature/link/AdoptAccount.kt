/*
 * Link action carrying only a tag string, and data class equality compares that tag.
 */
package feature.link

data class AdoptAccount(
    val tag: String,
) : LinkAction
