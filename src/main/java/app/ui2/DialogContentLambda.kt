/*
 * Returns a lambda for a dialog body. If the low two bits of changed equal 2 and x() holds, it
 * only calls composer.L(). Otherwise it emits one layout node whose modifier carries a semantics
 * block built from the dialog title string, runs dialogBody inside that node and closes it with
 * p(true). The semantics block is cached through the composer and rebuilt only when f reports a
 * title change or the slot holds Y.l.a.
 */
package app.ui2

import com.tordator.ssvstudio.R
import com.google.android.gms.internal.ads.S6

/** Dialog body: a box carrying the dialog pane title that hosts [dialogBody]. */
internal fun k0.o_2.create(dialogBody: g0.a_2): (Y.m_2, Int) -> Unit =
    { composer: Y.m_2, changed: Int ->
        if ((changed and 3) == 2 && (composer as Y.q_2).x()) {
            composer.L()
        } else {
            val paneTitle = V.x_2.e(composer, R.string.m3c_dialog)
            val sizedModifier = androidx.compose.foundation.layout.c_2.m(this@create, U.k_2.a, 10)
            val composerImpl = composer as Y.q_2
            // Remembered semantics block, rebuilt when the title changes
            val titleChanged = composerImpl.f(paneTitle)
            var semanticsBlock = composerImpl.G()
            // Either condition forces a new block to be stored with a0; otherwise the cached block
            // is reused.
            if (titleChanged || semanticsBlock === Y.l.a) {
                semanticsBlock = P0.n_2(paneTitle, 1)
                composerImpl.a0(semanticsBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val contentModifier = sizedModifier.j(P0.m_2.b(k0.l.a, false, semanticsBlock as (X0.y_2) -> Unit))
            val measurePolicy = D.p_2.e(k0.b_2.r, true)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = k0.a_2.c(composerImpl, contentModifier)
            // Emit the box layout node
            val nodeFactory = I0.j_2.b
            composerImpl.U()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.d0()
            }
            Y.d_2.R(composerImpl, I0.j_2.f, measurePolicy)
            Y.d_2.R(composerImpl, I0.j_2.e, localMap)
            val setCompositeKeyHash = I0.j_2.g
            // The hash is written only when O is set or the stored value differs from it.
            if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                S6.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            Y.d_2.R(composerImpl, I0.j_2.d, materializedModifier)
            dialogBody(composerImpl, 0)
            composerImpl.p(true)
        }
    }
