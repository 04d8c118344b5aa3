/*
 * Two no-argument providers: one returns null, the other returns P.Y_2.b.
 */
package app.ui2

internal val nullProvider: () -> Any? = { null }

internal val defaultProvider = { P.Y_2.b }
