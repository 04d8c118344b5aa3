/*
 * Link action holding one tag, and data class equality compares only it.
 */
package feature.link

data class PushDevice(val tag: String) : LinkAction
