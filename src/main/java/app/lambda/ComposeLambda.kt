/*
 * Runs one of 24 branches chosen by switchId, casting its two captured values and its two
 * arguments to whatever that branch expects. Twenty branches take firstArg as Y.m_2, and fifteen
 * of those first test the low two bits of the Int secondArg and may return early through x() and
 * L(). Cases 0, 6 and 15 take other argument types, and case 2 is the only branch whose result is
 * not Unit. Cases 8, 12, 14 and 20 share one call order around U() and the Y.d_2.R writes. Cases
 * 1, 9, 13 and 20 reuse the value G() returns unless a change is reported, and otherwise build a
 * new one and pass it to a0.
 */
package app.lambda

import A.N_2
import A.V_2
import A.b_2
import A.j0_2
import A.t0_2
import A.x_2
import U.C4_2
import U.D4_2
import U.E2_2
import U.Z3_2
import U.e4_2
import U.s3_2
import U.v2_2
import U.z4_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.internal.ads.S6
import kotlin.jvm.internal.Ref.FloatRef

/**
 * Both captures are typed Any? and cast only inside invoke, so a capture that does not fit its
 * switchId fails with a ClassCastException when invoke runs, not at construction.
 */
class ComposeLambda(
    val firstCapture: Any?,
    val switchId: Int,
    val secondCapture: Any?
) : (Any?, Any?) -> Any? {

    // The third value is not used.
    constructor(firstCapture: Any?, secondCapture: Any?, unused: Int, switchId: Int) : this(
        firstCapture,
        switchId,
        secondCapture
    )

    /**
     * Fixes switchId at 23, which matches no numbered case, so invoke runs the else branch, where
     * these two captures are cast back to z.a_2 and b_2.
     */
    constructor(firstCapture: z.a_2, secondCapture: b_2) : this(
        firstCapture,
        23,
        secondCapture
    )

    /**
     * Each branch casts firstArg and secondArg itself, so the argument types a caller must pass
     * depend entirely on switchId.
     */
    override fun invoke(firstArg: Any?, secondArg: Any?): Any? {
        // These four values are read before dispatch. D.n0_2.a is the first argument to the
        // content in cases 8 and 12. Y.l.a is compared by identity with G() results. k0.l.a is the
        // starting argument for the chains several cases build. Unit is what every branch except 2
        // returns.
        val composer = D.n0_2.a
        val composer2 = Y.l.a
        val composer3 = k0.l.a
        val composer4 = Unit
        val second = secondCapture
        val first = firstCapture
        when (switchId) {
            0 -> {
                // Reads .a from the q0.c_2 argument before E3.a_2.p runs with the change, then
                // wraps that value in x_2 for l on the view model's K; the l call is skipped when
                // K is null.
                val change = firstArg as C0.u_2
                val position = (secondArg as q0.c_2).a
                E3.a_2.p(first as D0.d_2, change)
                val channel = (second as V_2).K
                channel?.l(x_2(position))
                return composer4
            }
            1 -> {
                // secondArg is an Int of flags and only its low two bits are tested. For example,
                // 6 gives 6 and 3 = 2, so x() is asked and may end the call early, while 7 gives 7
                // and 3 = 3, so the body always runs.
                val composerArg = firstArg as Y.m_2
                // Skips the body when the composer reports that nothing has to be recomposed.
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composerArg as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                val itemProvider = first as G.z_2
                // The item list is fetched by invoking itemProvider.b on every call, so count,
                // index and key checks below run against the current list.
                val items = itemProvider.b.invoke() as G.B_2
                val itemInfo = second as G.y_2
                var index = itemInfo.c
                val itemCount = items.a()
                val key = itemInfo.a
                // Looks the item up by its key again when the remembered index no longer matches.
                if (index >= itemCount || items.c(index) != key) {
                    // The bound test comes first in the || so c(index) is never called at or past
                    // the count; for example, a remembered index of 5 with 5 items goes straight
                    // to b(key). A result of -1 is treated as absent: itemInfo.c keeps its old
                    // value and the else branch below runs.
                    index = items.b(key)
                    if (index != -1) {
                        itemInfo.c = index
                    }
                }
                // Both branches call Q with their own constant and then p(false), so the sequence
                // stays paired whichever branch runs; only a found index reaches A0.d_2.h.
                if (index != -1) {
                    val composerImpl = composerArg as Y.q_2
                    composerImpl.Q(-660479623)
                    A0.d_2.h(items, itemProvider.a, index, itemInfo.a, composerImpl, 0)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composerArg as Y.q_2
                    composerImpl.Q(-660272047)
                    composerImpl.p(false)
                }
                val composerImpl = composerArg as Y.q_2
                // The t0_2(6, itemInfo) value is rebuilt and passed to a0 only when h(itemInfo) is
                // true or G() returns Y.l.a; otherwise the G() result goes to Y.d_2.c with the
                // key.
                val changed = composerImpl.h(itemInfo)
                var effect = composerImpl.G()
                if (changed || effect === composer2) {
                    effect = t0_2(6, itemInfo)
                    composerImpl.a0(effect)
                }
                Y.d_2.c(key, effect as j4.c_2, composerImpl)
                return composer4
            }
            2 -> {
                // It wraps the measure scope with the captured G.z_2 in G.E_2 and builds a new
                // d1.a_2 from the unwrapped constraints. It then returns whatever the captured
                // j4.e_2 gives, cast to G0.H_2.
                val measureScope = firstArg as G0.a0_2
                val constraints = (secondArg as d1.a_2).a
                val itemProvider = first as G.z_2
                val scope = G.E_2(itemProvider, measureScope)
                val constraintsValue = d1.a_2(constraints)
                return (second as j4.e_2).invoke(scope, constraintsValue) as G0.H_2
            }
            3 -> {
                val composer5 = firstArg as Y.m_2
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer5 as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                // The result of h0.k_2.p is stored in holder.b before the captured content is
                // invoked with that holder, so it is already set during that call.
                val stateHolder = h0.k_2.p(composer5)
                val holder = first as G.X_2
                holder.b.setValue(stateHolder)
                (second as g0.a_2).invoke(holder, composer5, 0)
                return composer4
            }
            4 -> {
                val composer6 = firstArg as Y.m_2
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer6 as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                // The same Boolean goes to T and to g, and g's result only matters in the false
                // branch, where it chooses between K() and the removal steps.
                val value = (first as G0.u_2).f.getValue() as Boolean
                val booleanValue: Boolean = value
                val composerImpl = composer6 as Y.q_2
                composerImpl.T(value)
                val changed = composerImpl.g(booleanValue)
                composerImpl.Q(-869707859)
                if (booleanValue) {
                    (second as j4.e_2).invoke(composerImpl, 0)
                } else {
                    // A nonzero k leads to Y.d_2.w with the message and then a thrown
                    // NullPointerException, so the false branch only continues when k is 0.
                    if (composerImpl.k != 0) {
                        Y.d_2.w("No nodes can be emitted before calling dactivateToEndGroup")
                        throw NullPointerException()
                    }
                    // When O is true nothing is done here; otherwise an unchanged value calls K()
                    // and a changed one runs the removal steps.
                    if (!composerImpl.O) {
                        if (!changed) {
                            composerImpl.K()
                        } else {
                            // Removes the content of the group that is no longer shown.
                            val reader = composerImpl.F
                            // The reader's g and h are read before d(false) and the l0 call, then
                            // handed with r to Y.d_2.q, and only after that is m() called on F.
                            val groupStart = reader.g
                            val groupEnd = reader.h
                            val changeList = composerImpl.L
                            changeList.d(false)
                            val operations = changeList.b
                            operations.w.l0(Z.f_2.c)
                            Y.d_2.q(composerImpl.r, groupStart, groupEnd)
                            composerImpl.F.m()
                        }
                    }
                }
                // Between the two p(false) calls, y is reset to -1 and x to false, but only when x
                // is true and F.i equals y.
                composerImpl.p(false)
                if (composerImpl.x && composerImpl.F.i == composerImpl.y) {
                    composerImpl.y = -1
                    composerImpl.x = false
                }
                composerImpl.p(false)
                return composer4
            }
            5 -> {
                val composer7 = firstArg as Y.m_2
                // Runs with no early-return check and passes Y.d_2.V(1) as the last argument;
                // cases 7, 17 and 21 follow the same pattern, and case 22 passes V(385).
                G0.W_2.c(
                    first as k0.l,
                    second as j4.e_2,
                    composer7,
                    Y.d_2.V(1)
                )
                return composer4
            }
            6 -> {
                // previous holds the position already consumed. With previous 10 and offset 25 the
                // delta is 15; if a(15) returns 9, previous becomes 19, so a repeated offset of 25
                // asks for the remaining 6.
                val offset = (firstArg as Number).toFloat()
                val previous = first as FloatRef
                val delta = offset - previous.element
                val consumed = (second as j0_2).a(delta)
                previous.element = previous.element + consumed
                return composer4
            }
            7 -> {
                val composer8 = firstArg as Y.m_2
                AndroidCompositionLocals_androidKt.a(
                    first as J0.w_2,
                    second as g0.a_2,
                    composer8,
                    Y.d_2.V(1)
                )
                return composer4
            }
            8 -> {
                val composer9 = firstArg as Y.m_2
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer9 as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                // The chain starts from k0.l.a with U.t_2.c and U.t_2.d, and the captured D.f0_2
                // is applied to it second.
                val modifier = androidx.compose.foundation.layout.a_2.h(
                    androidx.compose.foundation.layout.c_2.a(composer3, U.t_2.c, U.t_2.d),
                    first as D.f0_2
                )
                val measurePolicy = D.j0_2.b(
                    D.i.d,
                    k0.b_2.B,
                    composer9,
                    54
                )
                val composerImpl = composer9 as Y.q_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = k0.a_2.c(composer9, modifier)
                val factory = I0.j_2.b
                // P and m() are read before U(). Then l(factory) runs when O is true and d0()
                // otherwise, after which the policy, the locals and the materialized chain are
                // written through Y.d_2.R; cases 12, 14 and 20 repeat this order.
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.d0()
                }
                Y.d_2.R(composer9, I0.j_2.f, measurePolicy)
                Y.d_2.R(composer9, I0.j_2.e, localMap)
                val setKeyHash = I0.j_2.g
                // S6.q runs only when O is true or G() differs from the P value read above; for
                // example, with O false and both equal to 42 the call is skipped.
                if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                    S6.q(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                Y.d_2.R(composer9, I0.j_2.d, materialized)
                (second as j4.f_2).invoke(composer, composer9, 6)
                // Follows the captured content, which received D.n0_2.a, this composer and 6.
                composerImpl.p(true)
                return composer4
            }
            9 -> {
                val composer10 = firstArg as Y.m_2
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer10 as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                val composerImpl = composer10 as Y.q_2
                // The b_2 built from text, 24 and tag is rebuilt when either string reports a
                // change or G() returns Y.l.a.
                val text = first as String
                val textChanged = composerImpl.f(text)
                val tag = second as String
                // Kotlin's infix or does not short-circuit, so f is called on both text and tag on
                // every pass even when the first already reports a change.
                val changed = textChanged or composerImpl.f(tag)
                var semantics = composerImpl.G()
                if (changed || semantics === composer2) {
                    semantics = b_2(text, 24, tag)
                    composerImpl.a0(semantics)
                }
                // Only the text and the chain made from k0.l.a and the cached value vary; every
                // other argument is a fixed zero, false or null literal with constant flags.
                Z3_2.b(
                    text,
                    P0.m_2.b(composer3, false, semantics as j4.c_2),
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composerImpl,
                    0,
                    0,
                    131068
                )
                return composer4
            }
            10 -> {
                val composerArg = firstArg as Y.m_2
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composerArg as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                val defaults = U.x0_2.a
                val stateHolder = first as U.i1_2
                // b() and a() are read from the captured U.i1_2 on each call and passed, with the
                // captured U.B0_2 and a chain built from U.h1_2.f, to a on U.x0_2.a.
                val selectableDate = stateHolder.b()
                val selectableDateLong = stateHolder.a()
                val modifier = androidx.compose.foundation.layout.a_2.h(composer3, U.h1_2.f)
                defaults.a(
                    selectableDate,
                    selectableDateLong,
                    second as U.B0_2,
                    modifier,
                    composerArg,
                    27648
                )
                return composer4
            }
            11 -> {
                val composerArg = firstArg as Y.m_2
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composerArg as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                // Passes the j field of the captured D4_2, with the captured content, to Z3_2.a,
                // with no further wrapping.
                Z3_2.a((first as D4_2).j, second as g0.a_2, composerArg, 0)
                return composer4
            }
            12 -> {
                val composer11 = firstArg as Y.m_2
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer11 as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.a
                val modifierLocal = D.x0_2.a
                val holder = first as D.c0_2
                // The chain wraps D.w0(0, holder) around the fill element, then applies c_2.a with
                // Float.NaN and E2_2.a, then P0.m_2.b with J.a_2.r. The node steps below match
                // case 8, but the content is a g0.a_2.
                val modifier = P0.m_2.b(
                    androidx.compose.foundation.layout.c_2.a(
                        k0.a_2.a(fillMaxSize, D.w0(0, holder)),
                        Float.NaN,
                        E2_2.a
                    ),
                    false,
                    J.a_2.r
                )
                val arrangement = D.i.a
                val measurePolicy = D.j0_2.b(
                    D.i.g(E2_2.b),
                    k0.b_2.B,
                    composer11,
                    54
                )
                val composerImpl = composer11 as Y.q_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = k0.a_2.c(composer11, modifier)
                val factory = I0.j_2.b
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.d0()
                }
                Y.d_2.R(composer11, I0.j_2.f, measurePolicy)
                Y.d_2.R(composer11, I0.j_2.e, localMap)
                val setKeyHash = I0.j_2.g
                if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                    S6.q(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                Y.d_2.R(composer11, I0.j_2.d, materialized)
                (second as g0.a_2).invoke(composer, composer11, 6)
                composerImpl.p(true)
                return composer4
            }
            13 -> {
                val composer12 = firstArg as Y.m_2
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer12 as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                val modifier = androidx.compose.ui.layout.a_2.c(composer3, "indicator")
                val composerImpl = composer12 as Y.q_2
                val offsetState = first as Y.Q0_2
                // The t0_2(28, offsetState) block is rebuilt only when f(offsetState) reports a
                // change or G() returns Y.l.a, so an unchanged state passes the same G() value to
                // the graphics call.
                val changed = composerImpl.f(offsetState)
                var layerBlock = composerImpl.G()
                if (changed || layerBlock === composer2) {
                    layerBlock = t0_2(28, offsetState)
                    composerImpl.a0(layerBlock)
                }
                val layeredModifier = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock as j4.c_2)
                val colors = second as v2_2
                val indicatorToken = X.q_2.a
                // The shape from s3_2.a and colors.c are applied by the foundation call to the
                // chain tagged "indicator", and the result is the only thing passed to D.p_2.a.
                val shape = s3_2.a(composerImpl, 5)
                D.p_2.a(
                    androidx.compose.foundation.a_2.a(layeredModifier, colors.c, shape),
                    composerImpl,
                    0
                )
                return composer4
            }
            14 -> {
                val composer13 = firstArg as Y.m_2
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer13 as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                val measurePolicy = D.j0_2.b(
                    D.i.a,
                    k0.b_2.A,
                    composer13,
                    0
                )
                val composerImpl = composer13 as Y.q_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                // Here k0.a_2.c receives k0.l.a itself rather than a built chain, and the policy
                // uses k0.b_2.A with flags 0.
                val modifier = k0.a_2.c(composer13, composer3)
                val factory = I0.j_2.b
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.d0()
                }
                Y.d_2.R(composer13, I0.j_2.f, measurePolicy)
                Y.d_2.R(composer13, I0.j_2.e, localMap)
                val setKeyHash = I0.j_2.g
                if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                    S6.q(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                Y.d_2.R(composer13, I0.j_2.d, modifier)
                val fieldWidth = X.A_2.k
                val fieldHeight = X.A_2.j
                val modifier2 = androidx.compose.foundation.layout.c_2.k(composer3, fieldWidth, fieldHeight)
                val pickerState = first as U.o_2
                val timeState: C4_2 = pickerState.a
                val is24Hour = timeState.a
                // In 12-hour mode a full hour of 0 or 12 is shown as 12.
                val hourValue = if (is24Hour) {
                        // In 24-hour mode d() is reduced modulo 24, so 13 shows 13 and 24 would
                        // show 0.
                        timeState.d() % 24
                    } else {
                        12.let {
                            val noonHour = it
                            // For d() of 15 the remainder 3 is nonzero, so e() decides: if e() is
                            // true the value is 15 - 12 = 3, otherwise 15 itself is passed. A d()
                            // of 12 gives remainder 0 and shows noonHour, 12.
                            val hourRemainder = (timeState.d() % 12)
                            (hourRemainder != 0).let {
                                if (it) {
                                    val currentState = pickerState.a
                                    if (currentState.e()) currentState.d() - 12 else currentState.d()
                                } else {
                                    noonHour
                                }
                            }
                        }
                    }

                val timePickerColors = second as e4_2
                // The first field gets hourValue and 0, and the second gets pickerState.a.e.h()
                // and 1, both with the same width, height and colors; z4_2.n sits between them
                // with width z4_2.e.
                z4_2.o(modifier2, hourValue, pickerState, 0, timePickerColors, composer13, 3078)
                val modifier3 = androidx.compose.foundation.layout.c_2.k(composer3, z4_2.e, X.A_2.h)
                z4_2.n(modifier3, composer13, 6)
                val modifier4 = androidx.compose.foundation.layout.c_2.k(composer3, fieldWidth, fieldHeight)
                z4_2.o(
                    modifier4,
                    pickerState.a.e.h(),
                    pickerState,
                    1,
                    timePickerColors,
                    composer13,
                    3078
                )
                composerImpl.p(true)
                return composer4
            }
            15 -> {
                // Both floats are passed through i to j and k of the captured state, and then the
                // first is stored in the FloatRef, so the ref holds the first argument from the
                // latest call.
                val firstValue = (firstArg as Number).toFloat()
                val secondValue = (secondArg as Number).toFloat()
                val animationState = (first as V.o_2).a
                animationState.j.i(firstValue)
                animationState.k.i(secondValue)
                (second as FloatRef).element = firstValue
                return composer4
            }
            16 -> {
                // After the usual check it calls B on the captured V1.m_2, with the captured U1.l
                // as its first argument.
                val composerArg = firstArg as Y.m_2
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composerArg as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                (first as V1.m_2).B.invoke(
                    second as U1.l,
                    composerArg,
                    0
                )
                return composer4
            }
            17 -> {
                val composer14 = firstArg as Y.m_2
                val changedFlags = Y.d_2.V(1)
                p2.P_2.p(
                    first as i0.q_2,
                    second as List<*>,
                    composer14,
                    changedFlags
                )
                return composer4
            }
            18 -> {
                val composer15 = firstArg as Y.m_2
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer15 as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                val content = second as g0.a_2
                q2.u_2.i(
                    first as h0.i,
                    content,
                    composer15,
                    0
                )
                return composer4
            }
            19 -> {
                val composerArg = firstArg as Y.m_2
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composerArg as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                // The function to run is read from the entry's own s field, cast to V1.h_2, and
                // receives the captured w.h_2 together with the entry itself.
                val backStackEntry = first as U1.l
                (backStackEntry.s as V1.h_2).A.invoke(
                    second as w.h_2,
                    backStackEntry,
                    composerArg,
                    0
                )
                return composer4
            }
            20 -> {
                val composer16 = firstArg as Y.m_2
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer16 as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                val semanticsModifier = P0.m_2.b(composer3, false, g1.b_2.v)
                val composerImpl = composer16 as Y.q_2
                val popupLayout = first as g1.t_2
                val changed = composerImpl.h(popupLayout)
                var positionCallback = composerImpl.G()
                if (changed || positionCallback === composer2) {
                    // The g1.h_2 callback is rebuilt only when h(popupLayout) reports a change or
                    // G() returns Y.l.a, and it is attached through the ui.layout call to the
                    // semantics chain.
                    positionCallback = g1.h_2(popupLayout, 1)
                    composerImpl.a0(positionCallback)
                }
                val positionedModifier = androidx.compose.ui.layout.a_2.e(semanticsModifier, positionCallback as j4.c_2)
                // Keeps the content invisible until its position can be calculated.
                val alpha: Float
                if (popupLayout.getCanCalculatePosition()) {
                    alpha = 1.0f
                } else {
                    alpha = 0.0f
                }
                // With alpha 1 the positioned chain is used unchanged; with 0 it is wrapped in the
                // graphics call, which gets that alpha as its third argument.
                val layoutModifier = if (alpha != 1.0f) {
                    androidx.compose.ui.graphics.a_2.b(positionedModifier, 0.0f, 0.0f, alpha, 0.0f, 0.0f, null, true, 126971)
                } else {
                    positionedModifier
                }
                val visibleState = second as Y.Y_2
                // The state is wrapped in U.r0_2 with 4 and passed to g0.f_2.b with a fixed key.
                // The result is not invoked here; it goes to A0.a_2.m with 6 and true after the
                // node steps.
                val content = g0.f_2.b(
                    606497925,
                    U.r0_2(visibleState, 4),
                    composerImpl
                )
                val measurePolicy = g1.d_2.c
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = k0.a_2.c(composerImpl, layoutModifier)
                val factory = I0.j_2.b
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.d0()
                }
                Y.d_2.R(composerImpl, I0.j_2.f, measurePolicy)
                Y.d_2.R(composerImpl, I0.j_2.e, localMap)
                val setKeyHash = I0.j_2.g
                if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                    S6.q(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                Y.d_2.R(composerImpl, I0.j_2.d, materialized)
                A0.a_2.m(
                    6,
                    content,
                    composerImpl,
                    true
                )
                return composer4
            }
            21 -> {
                val composer17 = firstArg as Y.m_2
                // Calls a on the captured z.g_2 with the captured z.a_2 and the V(1) result,
                // without the early-return check.
                val changedFlags = Y.d_2.V(1)
                (first as z.g_2).a(second as z.a_2, composer17, changedFlags)
                return composer4
            }
            22 -> {
                val composer18 = firstArg as Y.m_2
                // Passes a prebuilt content directly; the else branch reaches the same z.m_2.a
                // call but builds its content first.
                z.m_2.a(
                    first as z.a_2,
                    second as g0.a_2,
                    composer18,
                    Y.d_2.V(385)
                )
                return composer4
            }
            else -> {
                val composer19 = firstArg as Y.m_2
                if (((secondArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer19 as Y.q_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return composer4
                    }
                }
                // Reached by the two-argument constructor. The content comes from g0.f_2.b over an
                // N_2 holding the b_2, 6 and the z.a_2, and the same z.a_2 is then passed to
                // z.m_2.a with flags 384.
                val holder = second as b_2
                val stateHolder = first as z.a_2
                z.m_2.a(
                    stateHolder,
                    g0.f_2.b(
                        1156688164,
                        N_2(
                            holder,
                            6,
                            stateHolder
                        ),
                        composer19
                    ),
                    composer19,
                    384
                )
                return composer4
            }
        }
    }
}
