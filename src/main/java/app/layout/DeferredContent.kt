/*
 * Stores the arguments of one of two layout calls so the call can be made again later with a fresh
 * composer. Each constructor fixes [kind] and fills the same shared fields, and invoke casts them
 * back to the types that constructor took. The slots first, second, third, flags and defaults
 * therefore hold different things for each kind. A kind paired with the other constructor's
 * arguments would fail at those casts.
 */
package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Recomposition callback that calls one of two layout composables again with the
 * arguments it captured; [kind] selects which one.
 */
internal class DeferredContent : Function2<Composer?, Int, Unit> {
    private val kind: Int
    private val first: Any?
    private val modifier: Modifier
    private val second: Any?
    private val third: Any?
    private val content: g0.a_2
    // Kind 1: the caller's changed flags and default mask; kind 0: two int arguments of the layout.
    private val flags: Int
    private val defaults: Int

    /**
     * Kind 1 constructor: scope and label go into the untyped second and third slots, and invoke
     * casts them back to x.z0_2 and String.
     */
    constructor(
        first: Any?,
        modifier: Modifier,
        scope: x.z0_2,
        label: String,
        content: g0.a_2,
        flags: Int,
        defaults: Int,
    ) {
        this.kind = 1
        this.first = first
        this.modifier = modifier
        this.second = scope
        this.third = label
        this.content = content
        this.flags = flags
        this.defaults = defaults
    }

    /**
     * Kind 0 constructor: count and limit are kept in flags and defaults, and the trailing changed
     * argument is not stored.
     */
    constructor(
        modifier: Modifier,
        horizontal: D.e_2,
        vertical: D.g_2,
        count: Int,
        limit: Int,
        overflow: D.P_2,
        content: g0.a_2,
        changed: Int,
    ) {
        this.kind = 0
        this.modifier = modifier
        this.first = horizontal
        this.second = vertical
        this.flags = count
        this.defaults = limit
        this.third = overflow
        this.content = content
    }

    override fun invoke(composer: Composer?, changedFlags: Int) {
        when (kind) {
            0 -> {
                // Kind 0 passes a fixed value through Y.d_2.V rather than anything captured at
                // construction.
                val changed: Int = Y.d_2.V(1573297)
                D.J_2.a(
                    modifier, first as D.e_2, second as D.g_2, flags, defaults,
                    third as D.P_2, content, composer, changed,
                )
            }
            else -> {
                // Kind 1 passes its stored flags with the lowest bit set, and passes the default
                // mask in defaults as the last argument.
                val changed: Int = Y.d_2.V(flags or 1)
                h0.a_2.a(first, modifier, second as x.z0_2, third as String, content, composer, changed, defaults)
            }
        }
    }
}
