/*
 * Runs one of twenty-six unrelated bodies per call, chosen by the caseId fixed at construction:
 * ids 0 through 24 each have a branch, and every other id runs the else branch. Each branch casts
 * receiver and capture to the types it needs, so a caseId paired with the wrong objects fails with
 * ClassCastException. The branches share no state with one another; any state they touch belongs
 * to the objects passed in, and values such as D_2.value are read at call time, not at
 * construction. Depending on the branch, a call returns Unit, true, a File, a q0.c_2 or a
 * delegated result. DataStoreDelegate uses case 0 to produce its storage file.
 */
package app.datastore

import F.z_2
import G.H_2
import G.Y_2
import G0.N_2
import G0.P_2
import H.t_2
import H.u_2
import I0.G_2
import I0.J_2
import I0.M_2
import I0.O_2
import I0.Q
import I0.S
import I0.f0_2
import I0.p0_2
import I0.s0_2
import I0.t0_2
import J0.I_2
import J0.R0_2
import J0.T0_2
import J0.r0_2
import J0.w_2
import L.L_2
import L.X_2
import P.T_2
import P0.k_2
import U.D3_2
import U.o2_2
import U.u1_2
import U.w3_2
import U.x3_2
import U.y3_2
import U1.l
import U1.o_2
import X0.m_2
import X0.y_2
import Y.D_2
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.KeyEvent
import android.view.accessibility.AccessibilityManager
import java.io.File
import java.util.LinkedHashSet
import java.util.UUID
import pipeline.n_2
import kotlin.jvm.internal.Lambda
import u.C_2

/**
 * Shared no-argument lambda; [caseId] selects which body runs with [receiver] and [capture].
 */
class SwitchLambda(
    @JvmField val receiver: Any?,
    @JvmField val caseId: Int,
    @JvmField val capture: Any?
) : Lambda<Any?>(0), (() -> Any?) {

    /**
     * Always builds case 15, so invoke passes entry to state.d.
     */
    constructor(
        state: o_2,
        entry: l,
        flag: Boolean
    ) : this(state, 15, entry)

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                // Example: a delegate named "settings" yields
                // filesDir/datastore/settings.preferences_pb under the application context's files
                // directory.
                val thisRef = receiver as Context
                val name = capture as DataStoreDelegate
                val localName = name.name + ".preferences_pb"
                return File(thisRef.applicationContext.filesDir, "datastore/$localName")
            }
            1 -> {
                // The receiver's value is read on each invoke, so a later change to it is seen by
                // the next call.
                val value = (receiver as D_2).value as F.h_2
                val state = capture as z_2
                val holder = Y_2(state.b.f.value as o4.d_2, value)
                return F.i(state, value, holder)
            }
            2 -> {
                // Same shape as case 1, with the handler's c.w supplying the first holder
                // argument.
                val value = (receiver as D_2).value as t_2
                val handler = capture as H.d_2
                val holder = Y_2((handler.c.w as H_2).value as o4.d_2, value)
                return u_2(handler, value, holder)
            }
            3 -> {
                val bounds = receiver as q0.d_2?
                var result: Any? = null
                // A non-null receiver is returned as is; otherwise the result stays null unless
                // coordinator.Q0().D is true.
                if (bounds == null) {
                    val coordinator = capture as f0_2
                    if (coordinator.Q0().D) {
                        result = h.c_2.d(0L, F4.b_2.c0(coordinator.t))
                    }
                } else {
                    result = bounds
                }
                return result
            }
            4 -> {
                val nodes = (receiver as G_2).M
                // The whole walk is skipped unless bit 8 is set in nodes.f's u; each node reached
                // through v is then checked for bit 8 in its own t.
                if (((nodes.f as n_2).u and 8) != 0) {
                    var node: n_2? = nodes.e as t0_2
                    while (node != null) {
                        if ((node.t and 8) != 0) {
                            // Depth walk over delegated nodes, using a stack only once a node has several matching children.
                            var current: n_2? = node
                            var stack: a0.d_2? = null
                            while (current != null) {
                                if (current is s0_2) {
                                    val mergeDescendants = current.e0()
                                    val config = capture as kotlin.jvm.internal.D_2
                                    // A merging node puts a fresh k_2 into config.r, so this call
                                    // and every later M call in the walk receive that new object.
                                    if (mergeDescendants) {
                                        val merged = k_2()
                                        config.r = merged
                                        merged.t = true
                                    }
                                    if (current.h0()) {
                                        (config.r as k_2).s = true
                                    }
                                    current.M(config.r as k_2)
                                } else if ((current.t and 8) != 0 && current is I0.n_2) {
                                    // Counts children with bit 8. Example: for matching children
                                    // A, B and C, A becomes current; at B, A and B are pushed; C
                                    // is pushed too, and current then comes from the stack.
                                    var child: n_2? = current.F
                                    var count = 0
                                    while (child != null) {
                                        if ((child.t and 8) != 0) {
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = a0.d_2(arrayOfNulls<n_2>(16))
                                                }
                                                if (current != null) {
                                                    stack.c(current)
                                                    current = null
                                                }
                                                stack.c(child)
                                            }
                                        }
                                        child = child.w_3
                                    }
                                    // With exactly one matching child the walk continues into it
                                    // without touching the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = I0.f_2.f(stack)
                            }
                        }
                        node = node.v
                    }
                }
                return Unit
            }
            5 -> {
                val measureDelegate = receiver as O_2
                val outer = measureDelegate.a().E
                // Uses the outer's z when E is non-null, otherwise the placementScope of
                // J_2.a(measureDelegate.a) cast to w_2.
                val scope = outer?.z ?: (J_2.a(measureDelegate.a) as w_2).placementScope
                val layer = capture as M_2
                val layerBlock = layer.R
                // Both branches place at app.runtime.S combined with placeable.v through d1.h_2.c,
                // using layer.T as z-index; they differ only in whether layer.R is passed.
                if (layerBlock == null) {
                    val placeable = measureDelegate.a()
                    val position = app.runtime.S
                    val zIndex = layer.T
                    G0.O_2.a(scope, placeable)
                    placeable.l0(d1.h_2.c(position, placeable.v), zIndex, null)
                } else {
                    val placeable = measureDelegate.a()
                    val position = app.runtime.S
                    val zIndex = layer.T
                    G0.O_2.a(scope, placeable)
                    placeable.l0(d1.h_2.c(position, placeable.v), zIndex, layerBlock)
                }
                return Unit
            }
            6 -> {
                val block = (receiver as p0_2).r.d()
                // Nothing runs when r.d() yields null; otherwise the capture is wrapped in Q
                // before being passed on.
                if (block != null) {
                    val outer = capture as S
                    block.invoke(Q(outer))
                }
                return Unit
            }
            7 -> {
                return w_2.c(receiver as w_2, capture as KeyEvent)
            }
            8 -> {
                val scrollScope = receiver as R0_2
                val horizontal = scrollScope.v
                val vertical = scrollScope.w
                val oldHorizontal = scrollScope.t
                val oldVertical = scrollScope.u
                // Each delta is the current value minus the stored one, and 0 when either is
                // missing. Example: horizontal now 120 and t 100 give deltaX 20, so the update
                // branch runs.
                val deltaX = if (horizontal != null && oldHorizontal != null)
                    ((horizontal.a as () -> Any?).invoke() as Number).toFloat() - oldHorizontal
                else
                    0.0f
                val deltaY = if (vertical != null && oldVertical != null)
                    ((vertical.a as () -> Any?).invoke() as Number).toFloat() - oldVertical
                else
                    0.0f
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val nodeId = scrollScope.r
                    val delegate = capture as I_2
                    // The event is keyed by the id y returns for r, while the bounds refresh uses
                    // the node found for delegate.n.
                    val virtualId = delegate.y(nodeId)
                    val focused = delegate.o().e(delegate.n) as T0_2?
                    if (focused != null) {
                        try {
                            val nodeInfo = delegate.o
                            if (nodeInfo != null) {
                                val rect: Rect = delegate.f(focused)
                                nodeInfo.a.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // The bounds update is skipped on failure.
                        }
                    }
                    // Invalidation runs after the bounds refresh, whether or not a focused node
                    // was found.
                    delegate.d.invalidate()
                    val scrolled = delegate.o().e(virtualId) as T0_2?
                    if (scrolled != null) {
                        val semanticsNode = scrolled.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                // Only the axes that exist are passed to q.h and r.h, and u runs
                                // only when the scrolled node has both a and c.
                                if (horizontal != null) {
                                    delegate.q.h(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    delegate.r.h(virtualId, vertical)
                                }
                                delegate.u(layoutNode)
                            }
                        }
                    }
                }
                // The stored values are refreshed even when both deltas were zero, so the next
                // call measures change from this call.
                if (horizontal != null) {
                    scrollScope.t = (horizontal.a as () -> Any?).invoke() as Float?
                }
                if (vertical != null) {
                    scrollScope.u = (vertical.a as () -> Any?).invoke() as Float?
                }
                return Unit
            }
            9 -> {
                val newValue = receiver as y_2
                val state = capture as Y.Y_2
                val oldSelection = (state.value as y_2).b
                // When R0.H_2.a reports a match for the new and old b, the state is written only
                // if c differs; otherwise the new value is always written.
                if (R0.H_2.a(newValue.b, oldSelection)) {
                    val oldComposition = (state.value as y_2).c
                    if (newValue.c != oldComposition) {
                        state.value = newValue
                    }
                } else {
                    state.value = newValue
                }
                return Unit
            }
            10 -> {
                val state = receiver as X_2
                val action = (capture as m_2).e
                // The capture's e is converted by X0.l before state.u receives it; the branch
                // always returns true.
                val imeAction = X0.l(action)
                state.u.invoke(imeAction)
                return true
            }
            11 -> {
                val state = receiver as X_2
                // Calls the capture's b when state.b() is false; otherwise calls b on state.c if
                // that is present. True is returned either way.
                if (!state.b()) {
                    (capture as p0.o_2).b()
                } else {
                    val session = state.c
                    if (session != null) {
                        (session as r0_2).b()
                    }
                }
                return true
            }
            12 -> {
                val size = ((capture as Y.Y_2).value as d1.j_2).a
                val manager = receiver as P.P_2
                val position = manager.g()
                // Falls back to the unspecified offset whenever no center can be computed.
                val center = run center@{
                    if (position != null) {
                        var text: R0.f_2? = null
                        val state = manager.d
                        if (state != null) {
                            text = state.a.a
                        }
                        if (text != null && text.r.length != 0) {
                            val handle = manager.o.value as L_2?
                            val index = if (handle == null) -1 else T_2.`$SwitchMap$L$L_2`[handle.ordinal]
                            if (index != -1) {
                                val offset: Long
                                // Indexes 1 and 2 take the high 32 bits of j().b and index 3 the
                                // low 32 bits; any other index throws A3.b_2. Example: b = (5 shl
                                // 32) or 9 gives 5 for indexes 1 and 2 and 9 for index 3.
                                if (index != 1 && index != 2) {
                                    if (index != 3) {
                                        throw A3.b_2()
                                    }
                                    offset = manager.j().b and 0xffffffffL
                                } else {
                                    offset = manager.j().b shr 32
                                }
                                val rawOffset = offset.toInt()
                                val layoutState = manager.d
                                if (layoutState != null) {
                                    val layoutResult = layoutState.d()
                                    if (layoutResult != null) {
                                        val currentState = manager.d
                                        if (currentState != null) {
                                            val annotatedText = currentState.a.a
                                            if (annotatedText != null) {
                                                val textOffset = g3.c_2.g(manager.b.j(rawOffset), 0, annotatedText.r.length)
                                                val x = q0.c_2.d(layoutResult.d(position.a))
                                                val multiParagraph = layoutResult.a
                                                val line = multiParagraph.e(textOffset)
                                                val lineStart = multiParagraph.f(line)
                                                val lineEnd = multiParagraph.g(line)
                                                // centerX comes from g3.c_2.f applied to x and the
                                                // smaller and larger of lineStart and lineEnd, so
                                                // line bounds given in either order work.
                                                val centerX = g3.c_2.f(x, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd))
                                                // A center is returned when d1.j_2.a matches size
                                                // against 0L, or when x is no farther from centerX
                                                // than half of size's high 32 bits. Example: width
                                                // 200 and |x - centerX| = 50 pass, while 150 falls
                                                // through to the fallback value.
                                                if (d1.j_2.a(size, 0L) || !(Math.abs(x - centerX) > ((size shr 32).toInt() / 2).toFloat())) {
                                                    val paragraphs = multiParagraph.b
                                                    val top = paragraphs.d(line)
                                                    // The vertical coordinate is halfway between top and
                                                    // paragraphs.b(line); for example, 40 and 60 give
                                                    // 50.
                                                    return@center g3.d_2.b(centerX, (paragraphs.b(line) - top) / 2 + top)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    9205357640488583168L
                }
                return q0.c_2(center)
            }
            13 -> {
                val sheetState = receiver as w3_2
                // The o2_2 block is handed to u4.w_2.r only when b.d accepts PartiallyExpanded;
                // true is returned either way.
                if (sheetState.b.d.invoke(x3_2.PartiallyExpanded) as Boolean) {
                    val block = o2_2(sheetState, null)
                    u4.w_2.r(capture as z4.c_2, null, null, block, 3)
                }
                return true
            }
            14 -> {
                val holder = capture as u1_2
                val current = holder.a
                val newValue = receiver as D3_2
                // An equal value does nothing; otherwise y3_2(newValue, 1) goes to X3.r_2.Y, then
                // composition.p runs if scope and its b both exist.
                if (newValue != current) {
                    X3.r_2.Y(holder.b, y3_2(newValue, 1))
                    val scope = holder.c
                    if (scope != null) {
                        val composition = scope.b
                        if (composition != null) {
                            composition.p(scope, null)
                        }
                    }
                }
                return Unit
            }
            15 -> {
                val entry = capture as l
                (receiver as o_2).d(entry)
                return Unit
            }
            16 -> {
                val listener = receiver as V.I_2
                val manager = capture as AccessibilityManager
                // The accessibility-state listener is always removed; the touch listener only when
                // set.
                manager.removeAccessibilityStateChangeListener(listener)
                val touchListener = listener.s
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                // The services listener is removed only on API 33 and above, through V.F_2.b.
                if (Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = listener.t
                    if (servicesListener != null) {
                        V.F_2.b(manager, N.i.f(servicesListener))
                    }
                }
                return Unit
            }
            17 -> {
                val anchoredState = receiver as V.r_2
                val scope = anchoredState.n
                val anchors = anchoredState.d()
                val target = capture
                val position = anchors.d(target)
                // A NaN position from anchors skips updating j and k and the h(null) call, but
                // target is still passed to g.
                if (!position.isNaN()) {
                    val state = scope.a
                    state.j.i(position)
                    state.k.i(0.0f)
                    anchoredState.h(null)
                }
                anchoredState.g(target)
                return Unit
            }
            18 -> {
                (receiver as V1.n_2).e(capture as l, false)
                return Unit
            }
            19 -> {
                val set = receiver as C_2
                val elements = set.b
                val metadata = set.a
                // Metadata shorter than two entries gives a negative lastIndex, so no element is
                // visited.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    // Visits every occupied slot, eight metadata bytes per group.
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // A group whose bytes fail this mask test holds nothing to visit and is
                        // skipped whole.
                        if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // Example: for any i below lastIndex, (i - lastIndex).inv() is
                            // non-negative, so the shift gives 0 and count is 8; at i ==
                            // lastIndex, (0).inv() is -1, the shift gives 1 and count is 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A low byte below 128 has its high bit clear and marks a visited
                                // slot; shifting by 8 moves on to the next byte.
                                if ((0xffL and slot) < 128L) {
                                    // Example: group 2, byte 3 reads elements[19].
                                    val element = elements[(i shl 3) + j]
                                    (capture as Y.u_2).w(element)
                                }
                                slot = slot shr 8
                            }
                            // A group with fewer than eight bytes read ends the loop at once.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                return Unit
            }
            20 -> {
                (receiver as o0.b_2).G.invoke(capture as o0.c_2)
                return Unit
            }
            21 -> {
                val focusProperties = (capture as p0.s_2).G0()
                (receiver as kotlin.jvm.internal.D_2).r = focusProperties
                return Unit
            }
            22 -> {
                val tracker = (receiver as v2.c_2).a
                val listener = capture as v2.a_2
                synchronized(tracker.c) {
                    // f runs only when this removal actually took the listener out and left the
                    // set empty, so a listener that was not present never triggers it.
                    if ((tracker.d as LinkedHashSet<Any?>).remove(listener) && (tracker.d as LinkedHashSet<Any?>).isEmpty()) {
                        tracker.f()
                    }
                }
                return Unit
            }
            23 -> {
                val value = capture
                (receiver as w4.i).l(value)
                return Unit
            }
            24 -> {
                val local = N_2.a
                // The result of I0.f_2.i for the capture and N_2.a is stored in the receiver's r.
                val value = I0.f_2.i(capture as y.I_2, local)
                (receiver as kotlin.jvm.internal.D_2).r = value
                return Unit
            }
            else -> {
                val workManager = receiver as q2.s_2
                val database = workManager.i
                // runInTransaction runs the block synchronously, so the transaction finishes
                // before q2.j_2.b is called.
                database.runInTransaction(androidx.room.I_2(workManager, 9, capture as UUID))
                q2.j_2.b(workManager.h, workManager.i, workManager.k)
                return Unit
            }
        }
    }
}
