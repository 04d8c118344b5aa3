package app.actions

import D.j0_2
import U.D4_2
import U.E4_2
import U.M1
import U.R1_2
import U.Z3_2
import U.c0_2
import U.e0_2
import U.i1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.action.ActionDetailsViewModel
import app.action.CreateEditViewModel
import app.link.LinkCheckRunning
import feature.link.LinkCheckState
import app.link.ui.LinkCheckResult
import app.link.ui.LinkComposables
import app.link.ui.LinkNote
import app.scaffold.ScaffoldCard
import app.schedule.ui.RecurringActionContent
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.ssvstudio.R
import com.google.android.gms.internal.ads.S6
import p2.P_2

/**
 * The meaning of the four untyped fields depends on tag. In tag 2, linkedUser is the account name
 * string, while in tags 0 and 1 it holds a view model or a state.
 */
class TaggedComposable(
    val state: Any?,
    val onClick: Any?,
    val onToggle: Any?,
    val linkedUser: Any?,
    val tag: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (tag) {
            0 -> {
                val composer = first as Composer
                // The low two bits of the changed flags equal 2 when no parameter changed. If the
                // composer can also skip, the body is left as it was.
                if (((second as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val action = state as RecurringAction
                val title = action.title
                val viewModel = linkedUser as ActionDetailsViewModel
                val onAction = onToggle as Function1<*, *>
                // The key must stay constant so the lambda group is matched across recompositions.
                val content = g0.f_2.b(-1148825750, RecurringActionContent(onAction, action, viewModel), composer)
                // 24576 and 10 are the changed and default masks for this call. The 10 marks the
                // second and fourth parameters as defaulted, and the second one is the null passed
                // here.
                ScaffoldCard(title, null, onClick as Function0<*>, content, composer, 24576, 10)
            }
            1 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val composerImpl = composer as Y.q_2
                // Opens a replaceable group, which must be closed by p(false) before the button is
                // emitted.
                composerImpl.Q(-864730043)
                val toggleState = state as i1_2
                val toggleChanged = composerImpl.f(toggleState)
                val flagState = onClick as MutableState<*>
                val flagChanged = toggleChanged or composerImpl.f(flagState)
                val viewModel = onToggle as CreateEditViewModel
                // The handler is rebuilt when either state or the view model changes identity or
                // value, and otherwise the cached lambda is reused.
                val invalid = flagChanged or composerImpl.h(viewModel)
                var remembered = composerImpl.G()
                // Y.l.a is the empty-slot marker, so on first composition the handler is always
                // created and stored.
                if (invalid || remembered === Y.l.a) {
                    val otherState = linkedUser as MutableState<*>
                    val created = ButtonLambdaHolder(toggleState, viewModel, flagState, otherState, 0)
                    composerImpl.a0(created)
                    remembered = created
                }
                val onButtonClick = remembered as Function0<*>
                composerImpl.p(false)
                R1_2.k(onButtonClick, null, false, null, null, null, ComposeSlots.buttonContent, composerImpl, 805306368, 510)
            }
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
        return Unit
    }
}
