/*
 * Forwards every argument unchanged to app.scaffold.ScaffoldCard, giving Java callers a static
 * method; the composer, changed flags and defaults mask pass straight through.
 */
package components

import androidx.compose.runtime.Composer

/** The top bar under the name the edit screen's title card calls (app.scaffold.ScaffoldCard). */
object ScaffoldCard {
    @JvmStatic
    fun card(title: String, subtitle: String?, onBack: Function0<*>, actions: Any?, composer: Composer, changed: Int, defaults: Int) =
        app.scaffold.ScaffoldCard(title, subtitle, onBack, actions, composer, changed, defaults)
}
