/*
 * Two-argument function whose behaviour depends on tag. Tags 0 and 2 emit the root or startup
 * content with the given Composer, and tag 1 gives a quick form field's id. The remaining tags act
 * as fold steps over coroutine context elements, where they add, count or select elements.
 */
package app.actions

import androidx.compose.runtime.Composer
import app.root.RootContent
import app.startup.StartupContent
import com.tordator.app.core.domain.model.QuickFormField
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

class TaggedFunction2(
    val tag: Int,
) : (Any?, Any?) -> Any? {
    /**
     * The first argument is discarded and only tag is kept.
     */
    constructor(ignored: Int, tag: Int) : this(tag)

    override fun invoke(first: Any?, second: Any?): Any? = when (tag) {
        0 -> {
            val composer = first as Composer
            second as Int
            RootContent(composer, Y.d_2.V(1))
            Unit
        }
        1 -> {
            first as Int
            (second as QuickFormField).id
        }
        2 -> {
            val composer = first as Composer
            second as Int
            StartupContent(composer, Y.d_2.V(1))
            Unit
        }
        3 -> {
            val flag = first as Boolean
            second as CoroutineContext.Element
            flag
        }
        4 -> {
            (first as CoroutineContext) + (second as CoroutineContext.Element)
        }
        5 -> {
            (first as CoroutineContext) + (second as CoroutineContext.Element)
        }
        6 -> {
            val count = first as Int
            second as CoroutineContext.Element
            count + 1
        }
        7 -> {
            val element = second as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                val count = (first as? Int) ?: 1
                // A non-Int accumulator counts as 1. A count of exactly 0 yields the element
                // itself, and any other count grows by one, so 2 becomes 3.
                if (count == 0) element else count + 1
            } else {
                first
            }
        }
        // Keeps the first thread context element already found, or else takes the current element
        // if it is one.
        8 -> {
            (first as ThreadContextElement<*>?) ?: ((second as CoroutineContext.Element) as? ThreadContextElement<*>)
        }
        else -> {
            val state = first as z4.u_2
            second as CoroutineContext.Element
            state
        }
    }
}
