/*
 * A LinkState variant whose only data is a LinkError reason.
 */
package feature.link

data class Failed(val reason: LinkError) : LinkState
