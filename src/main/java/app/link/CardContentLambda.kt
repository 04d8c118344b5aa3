/*
 * Wraps a ComposableLambda into a CardScope extension lambda that takes a Composer and changed
 * flags. Both builders produce the same wrapper, which either skips the current group or runs the
 * content.
 */
package app.link

import app.layout.CardScope
import composable.ComposableLambda
import runtime.Composer
import runtime.ComposerImpl

@Suppress("FunctionName")
internal fun WarningContent(content: ComposableLambda): CardScope.(Composer, Int) -> Unit {
    return { composer, changed ->
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            // The content receives 0 as its changed value, not the outer flags.
            content.invoke(composer, 0)
        }
    }
}

@Suppress("FunctionName")
internal fun CardBodyContent(content: ComposableLambda): CardScope.(Composer, Int) -> Unit {
    return { composer, changed ->
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            content.invoke(composer, 0)
        }
    }
}
