// Left out of the build: tag 2 (the else branch) of app/actions/TaggedComposable.kt, moved here
// unchanged. The link screen's connected section (account row, note, check button and result,
// secondary button): no actions screen, and it cannot compile: app.link.ui.LinkNote and
// LinkComposables and a ButtonContent(2, state) content exist nowhere in the tree. The link screen
// draws this section in app/link/LinkScreenContent.kt.
package app.actions

import D.j0_2
import U.D4_2
import U.E4_2
import U.M1
import U.R1_2
import U.Z3_2
import U.c0_2
import U.e0_2
import androidx.compose.runtime.Composer
import app.link.LinkCheckRunning
import feature.link.LinkCheckState
import app.link.ui.LinkCheckResult
import app.link.ui.LinkComposables
import app.link.ui.LinkNote
import com.tordator.ssvstudio.R
import com.google.android.gms.internal.ads.S6
import p2.P_2

private fun TaggedComposable.tag2(first: Any?, second: Any?): Any? {
        when (tag) {
            else -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // Column: connected-account row, note, check button, check result and secondary button.
                val modifierCompanion = k0.l.a
                val paddedModifier = androidx.compose.foundation.layout.a_2.i(modifierCompanion, 16f)
                val spacing = 12f
                // 6 is the changed mask, and the items are spaced 12 apart.
                val columnPolicy = D.t_2.a(D.i.g(spacing), k0.b_2.D, composer, 6)
                val composerImpl = composer as Y.q_2
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnModifier = k0.a_2.c(composer, paddedModifier)
                val nodeFactory = I0.j_2.b
                composerImpl.U()
                // When inserting, a new layout node is created, and otherwise the existing one is
                // reused. Either way a matching p(true) must close it later.
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.d0()
                }
                val setMeasurePolicy = I0.j_2.f
                Y.d_2.R(composer, setMeasurePolicy, columnPolicy)
                val setLocals = I0.j_2.e
                Y.d_2.R(composer, setLocals, columnLocals)
                val setHash = I0.j_2.g
                // The compound hash is written only on insertion or when it differs from the
                // stored one, so existing nodes are not rewritten on every recomposition.
                if (composerImpl.O || composerImpl.G() != columnHash) {
                    S6.q(columnHash, composerImpl, columnHash, setHash)
                }
                val setModifier = I0.j_2.d
                Y.d_2.R(composer, setModifier, columnModifier)
                val verticalAlignment = k0.b_2.B
                // The row uses the same 12 spacing, vertically aligned by B.
                val rowPolicy = j0_2.b(D.i.g(spacing), verticalAlignment, composer, 54)
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowModifier = k0.a_2.c(composer, modifierCompanion)
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.d0()
                }
                Y.d_2.R(composer, setMeasurePolicy, rowPolicy)
                Y.d_2.R(composer, setLocals, rowLocals)
                if (composerImpl.O || composerImpl.G() != rowHash) {
                    S6.q(rowHash, composerImpl, rowHash, setHash)
                }
                Y.d_2.R(composer, setModifier, rowModifier)
                val icon = P_2.F()
                val colorSchemeLocal = e0_2.a
                M1.a(icon, null, null, (composerImpl.k(colorSchemeLocal) as c0_2).j, composer, 48, 4)
                // Casting linkedUser to String throws if tag 2 is given any other value.
                val connectedText = F4.b_2.W(R.string.link_connected_as, arrayOf<Any>(linkedUser as String), composer)
                val textStyle = (composerImpl.k(E4_2.a) as D4_2).j
                val fontWeight = W0.k_2.v
                // The test tag "link_connected_as" lets UI tests find this text.
                Z3_2.b(connectedText, androidx.compose.ui.platform.a_2.a(modifierCompanion, "link_connected_as"), 0L, 0L, fontWeight, 0L, null, 0L, 0,
                        false, 0, 0, textStyle, composer, 196656, 0, 65500)
                // Closes the row node. The column stays open until the final p(true).
                composerImpl.p(true)
                LinkNote(F4.b_2.X(composer, R.string.link_connected_note), false, composer, 0, 2)
                val linkState = state as LinkCheckState
                // The check button is disabled while a check is running, which prevents concurrent
                // checks.
                val enabled = linkState !is LinkCheckRunning
                val fillWidth = androidx.compose.foundation.layout.c_2.a
                val checkContent = g0.f_2.b(-1502269246, ButtonContent(2, linkState), composer)
                // 805306416 and 504 are the changed and default masks that match the arguments
                // passed here.
                R1_2.i(onClick as Function0<*>, fillWidth, enabled, null, null, null, null, checkContent, composer, 805306416, 504)
                LinkCheckResult(linkState, composer, 0)
                U.t_2.a
                val colors = U.t_2.a((composerImpl.k(colorSchemeLocal) as c0_2).y, (composerImpl.k(colorSchemeLocal) as c0_2).z, 0L, 0L, composer, 12)
                val secondaryLabel = LinkComposables.secondaryButtonLabel
                // The secondary button is always enabled=false as called here. Its colours come
                // from the y and z colour-scheme fields.
                R1_2.b(onToggle as Function0<*>, fillWidth, false, null, colors, null, null, null, secondaryLabel, composer, 805306416, 492)
                // Closes the column node opened earlier, so removing it would unbalance the
                // composer's groups.
                composerImpl.p(true)
            }
        }
        }
        return Unit
}
