/*
 * Packs many small deferred actions into one zero-argument function: kind picks a branch in
 * invoke, and state is the single input that branch casts and works on. invoke returns that
 * branch's result, or Unit for actions run only for their side effects. Each kind must be paired
 * with a state of the type its branch casts to; a mismatch fails with ClassCastException when
 * invoked, not at construction. The secondary constructors fix the kind, 17 for a plain action and
 * 7 for a shader. Any kind without its own branch runs the transaction branch at the end.
 */
package app.navigation

import android.content.Context
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.io.File
import java.util.concurrent.CancellationException

class TaskDispatcher(
    val kind: Int,
    val state: Any?
) : () -> Any? {

    /**
     * A bare action becomes kind 17, which runs it and returns Unit instead of the action's own
     * result.
     */
    constructor(action: () -> Any?) : this(17, action)

    constructor(shader: r0.s_2, packedValue: Long) : this(7, shader)

    /**
     * Nothing is cached between calls, so each invoke repeats its branch's work and side effects.
     */
    override fun invoke(): Any? {
        return when (kind) {
            19 -> {
                val scope = state as u4.u_2
                x.d_2.n(scope.m())
            }
            17 -> {
                val action = state as Function0<*>
                action.invoke()
                Unit
            }
            8 -> {
                val owner = state as androidx.lifecycle.g0_2
                androidx.lifecycle.T_2.i(owner)
            }
            1 -> {
                // The value from owner.a.d() must be a Number; it is converted to Float, so 3L
                // becomes 3.0f.
                val owner = state as W.r_2
                (owner.a.d() as Number).toFloat()
            }
            2 -> {
                val owner = state as I3.g_2
                // owner.s must be a View, because the service is looked up through that view's
                // context.
                val view = owner.s as View
                val context = view.context
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the cast throws if
                // getSystemService returns null.
                context.getSystemService("input_method") as InputMethodManager
            }
            3 -> {
                val link = state as X0.B_2
                // false is the fullEditor argument, so the connection on link.a is created as a
                // non-full editor.
                BaseInputConnection(link.a, false)
            }
            23 -> {
                val node = state as y.H_2
                // found stays false unless a p0.s_2 node is reached; headChild is the node under
                // examination and collector holds delegates queued for later.
                var found = false
                var headChild: k0.n_2? = node.r
                var collector: a0.d_2<k0.n_2>? = null
                outer@ while (true) {
                    val marker = p0.i.w
                    if (headChild == null) {
                        // Nothing matched on the node itself: search its children depth-first.
                        val rootPlaced = node.r
                        // Children may only be walked from an attached node; with D false the
                        // search throws instead of returning false.
                        if (!rootPlaced.D) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // branches is a stack over an initial 16-slot array; entries are popped
                        // from the end, so the last one pushed is searched first.
                        val branches = a0.d_2<k0.n_2>(arrayOfNulls<k0.n_2>(16))
                        val firstChild = rootPlaced.w_3
                        if (firstChild == null) {
                            I0.f_2.b(branches, rootPlaced)
                        } else {
                            branches.c(firstChild)
                        }
                        branchLoop@ while (branches.m()) {
                            val popped = branches.o(branches.t - 1) as k0.n_2
                            // A popped node whose u lacks bit 0x400 is not searched itself; it is
                            // handed with the stack to I0.f_2.b and the loop pops again.
                            if ((popped.u and 0x400) == 0) {
                                I0.f_2.b(branches, popped)
                                continue
                            }
                            var branch: k0.n_2? = popped
                            // Follows w_3 links from the popped node and expands only the first
                            // one whose t has bit 0x400; after that node the loop goes back to
                            // popping the stack.
                            while (branch != null) {
                                if ((branch.t and 0x400) != 0) {
                                    var delegates: a0.d_2<k0.n_2>? = null
                                    var target: k0.n_2? = branch
                                    while (target != null) {
                                        if (target is p0.s_2) {
                                            // Reaching a p0.s_2 ends the whole search; a null from
                                            // p0.e_2.B counts as false.
                                            found = if (target.G0().a) {
                                                p0.e_2.B(target) ?: false
                                            } else {
                                                p0.e_2.i(target, 7, marker)
                                            }
                                            break@branchLoop
                                        }
                                        if ((target.t and 0x400) != 0 && target is I0.n_2) {
                                            var targetRelation = target.F
                                            var remainingRelations = 0
                                            while (targetRelation != null) {
                                                if ((targetRelation.t and 0x400) != 0) {
                                                    // The first matching delegate becomes target; from
                                                    // the second match on, the held target and each
                                                    // later match move into delegates, so matches A, B,
                                                    // C leave delegates holding A, B, C and target null.
                                                    if (++remainingRelations == 1) {
                                                        target = targetRelation
                                                    } else {
                                                        if (delegates == null) {
                                                            delegates = a0.d_2(arrayOfNulls<k0.n_2>(16))
                                                        }
                                                        if (target != null) {
                                                            delegates.c(target)
                                                            target = null
                                                        }
                                                        delegates.c(targetRelation)
                                                    }
                                                }
                                                targetRelation = targetRelation.w_3
                                            }
                                            // Exactly one match means the walk goes straight into
                                            // it without touching delegates.
                                            if (remainingRelations == 1) {
                                                continue
                                            }
                                        }
                                        // Zero or several matches both end up here; delegates is
                                        // still null if nothing was ever queued.
                                        target = I0.f_2.f(delegates)
                                    }
                                    break
                                }
                                branch = branch.w_3
                            }
                        }
                        // Both a hit inside branchLoop and an emptied stack land here, leaving
                        // found as set or still false.
                        break@outer
                    }
                    val current = headChild
                    if (current !is p0.s_2) {
                        // Walk the delegates of a delegating node, queueing all but the first.
                        if ((current.t and 0x400) != 0 && current is I0.n_2) {
                            var targetRelation = current.F
                            var remainingRelations = 0
                            while (targetRelation != null) {
                                if ((targetRelation.t and 0x400) != 0) {
                                    if (++remainingRelations == 1) {
                                        headChild = targetRelation
                                    } else {
                                        if (collector == null) {
                                            collector = a0.d_2(arrayOfNulls<k0.n_2>(16))
                                        }
                                        // A second match spills the held headChild and then each
                                        // later match into collector; matches A and B leave
                                        // collector with A, B and headChild null.
                                        if (headChild != null) {
                                            collector.c(headChild)
                                            headChild = null
                                        }
                                        collector.c(targetRelation)
                                    }
                                }
                                targetRelation = targetRelation.w_3
                            }
                            if (remainingRelations == 1) {
                                continue@outer
                            }
                        }
                        // If I0.f_2.f yields null, the next pass goes to the child search because
                        // headChild is null.
                        headChild = I0.f_2.f(collector)
                        continue@outer
                    }
                    // A p0.s_2 at the head settles found without visiting any children.
                    found = if (!current.G0().a) {
                        p0.e_2.i(current, 7, marker)
                    } else {
                        p0.e_2.B(current) ?: false
                    }
                    break@outer
                }
                found
            }
            14 -> {
                val helper = state as h2.g_2
                // helper.s is passed as given when it is null or helper.u is false; otherwise it
                // is resolved under helper.r's noBackupFilesDir. Either way, write-ahead logging
                // is then set from helper.x, and the built helper is the branch's result.
                if (helper.s == null || !helper.u) {
                    val callback = h2.c_2()
                    h2.f_2(
                        helper.r,
                        helper.s,
                        callback,
                        helper.t,
                        helper.v
                    )
                } else {
                    val rootPath = helper.r.noBackupFilesDir
                    // For example, a name "app.db" becomes the absolute path of app.db inside
                    // noBackupFilesDir.
                    val file = File(rootPath, helper.s)
                    val callback = h2.c_2()
                    h2.f_2(
                        helper.r,
                        file.absolutePath,
                        callback,
                        helper.t,
                        helper.v
                    )
                }.also { sqliteOpenHelper ->
                    sqliteOpenHelper.setWriteAheadLoggingEnabled(helper.x)
                }
            }
            10 -> {
                val owner = state as b1.b_2
                if ((owner.b.value as q0.f_2).a != 9205357640488583168L) {
                    val size = owner.b
                    if (!q0.f_2.e((size.value as q0.f_2).a)) {
                        val radius = (size.value as q0.f_2).a
                        throw NullPointerException()
                    }
                }
                null
            }
            // One null slot per element of the state array, so three entries give an array of
            // three nulls.
            18 -> arrayOfNulls<u2.c_2>((state as Array<x4.g_2<*>>).size)
            13 -> {
                val owner = state as h0.d_2
                val handler = owner.r
                // owner.u must be set before this runs; if it is null, IllegalArgumentException is
                // thrown and handler.a is never called.
                val rect = owner.u
                    ?: throw IllegalArgumentException("Value should be initialized")
                handler.a(owner, rect)
            }
            0 -> {
                val context = state as Context
                E3.a_2.l(context)
            }
            // Returns state itself unchanged, so the dispatcher acts as a constant supplier.
            16 -> state
            20 -> {
                val owner = state as x.d0_2<*>
                val scrollPos = owner.e
                // Without owner.e, f falls back to 0; otherwise the Number in e.l_2 is truncated
                // to Long, so 12.7 becomes 12.
                owner.f = if (scrollPos != null) (scrollPos.l_2.value as Number).toLong() else 0L
                Unit
            }
            21 -> {
                val owner = state as x0.A_2
                val oldLive = owner.j
                val worker = owner.g
                // Advances worker only while it still equals owner.j: with j = 3 and h() = 3 it
                // sets 4, and a repeat call sees 4 and leaves it, as long as neither value changes
                // elsewhere.
                if (oldLive == worker.h()) {
                    worker.i(worker.h() + 1)
                }
                Unit
            }
            7 -> {
                val gradient = state as r0.t_2
                throw NullPointerException()
            }
            6 -> {
                val enqueuer = state as Y.t0_2
                // enqueuer.t() runs under the enqueuer.b lock before the shutdown check, so it is
                // called even when the branch then throws and no awaiter is resumed.
                val awaiter = synchronized(enqueuer.b) {
                    val result = enqueuer.t()
                    // Any state at or below ShuttingDown counts as shut down; enqueuer.d becomes
                    // the exception's cause, and it may be null.
                    if ((enqueuer.r.value as Y.o0_2) <= Y.o0_2.ShuttingDown) {
                        val cause = enqueuer.d
                        val exception = CancellationException(
                            "Recomposer shutdown; frame clock awaiter will never resume"
                        )
                        exception.initCause(cause)
                        throw exception
                    }
                    result
                }
                // The awaiter is resumed after the lock is released, so code run synchronously by
                // the resumption does not hold enqueuer.b.
                if (awaiter != null) {
                    awaiter.resumeWith(Result.success(Unit))
                }
                Unit
            }
            4 -> kotlin.jvm.internal.r_2.i(state as Array<Any?>)
            15 -> {
                // The whole pass repeats for as long as i0.t_2.a returns true for this scheduler.
                do {
                    val scheduler = state as i0.t_2
                    synchronized(scheduler.f) {
                        // Java monitors are reentrant, so a callback that re-enters on the same
                        // thread gets past the lock and is stopped only by c; finally clears c
                        // even if a callback throws.
                        if (!scheduler.c) {
                            scheduler.c = true
                            try {
                                val store = scheduler.f
                                val count = store.t
                                if (count > 0) {
                                    val entries = store.r
                                    var index = 0
                                    do {
                                        val entry = entries[index] as i0.s_2
                                        val buffer = entry.g
                                        val callback = entry.a
                                        // Visit every occupied slot of the set; each metadata word covers eight slots.
                                        val elements = buffer.b
                                        val metadata = buffer.a
                                        // The scan stops at metadata.size - 2, so a metadata array
                                        // with fewer than two words visits nothing.
                                        val lastWord = metadata.size - 2
                                        if (lastWord >= 0) {
                                            var word = 0
                                            while (true) {
                                                var slots = metadata[word]
                                                // -0x7f7f7f7f7f7f7f80L has only the high bit of each
                                                // of the eight bytes set; when the masked word
                                                // equals it, the word is skipped and none of its
                                                // slots are visited.
                                                if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                    // 8 for every word before lastWord and 7 for
                                                    // lastWord: word 0 with lastWord 2 gives (-2).inv()
                                                    // = 1, shifted to 0; word 2 gives 0.inv() = -1,
                                                    // shifted to 1.
                                                    val slotCount = 8 - ((word - lastWord).inv() ushr 31)
                                                    for (slot in 0 until slotCount) {
                                                        // Bytes are taken lowest first, one per slot; word
                                                        // 2, slot 5 reads elements[21].
                                                        if ((slots and 0xffL) < 128L) {
                                                            callback.invoke(elements[(word shl 3) + slot])
                                                        }
                                                        slots = slots shr 8
                                                    }
                                                    // A short final word ends the scan here; a skipped
                                                    // final word is ended by the word == lastWord check
                                                    // below.
                                                    if (slotCount != 8) {
                                                        break
                                                    }
                                                }
                                                if (word == lastWord) {
                                                    break
                                                }
                                                word++
                                            }
                                        }
                                        buffer.b()
                                        index++
                                    } while (index < count)
                                }
                            } finally {
                                scheduler.c = false
                            }
                        }
                    }
                } while (i0.t_2.a(state as i0.t_2))
                Unit
            }
            5 -> {
                val groups = state as Y.h0_2
                // mapping is sized for the number of pairs, the most distinct keys the loop can
                // add.
                val mapping = u.z_2<Any, Any>(groups.a.size)
                val pairs = groups.a
                var index = 0
                val size = pairs.size
                while (index < size) {
                    val pair = pairs[index] as Y.N_2
                    val key = pair.a
                    val keyBox = pair.b
                    // Pairs with a non-null b are keyed by Y.M_2 of a and b; pairs with a null b
                    // are keyed by a alone.
                    val normalizedKey: Any = if (keyBox != null) Y.M_2(key, pair.b) else key
                    val existingArray = mapping.d(normalizedKey)
                    // A negative index is a miss, and its bitwise inverse is the slot to fill, so
                    // -4 writes the key and value into slot 3.
                    val isMiss = existingArray < 0
                    var list: Any? = if (isMiss) null else mapping.c[existingArray]
                    // A key's first pair is stored on its own; the second is passed with it to
                    // X3.m_2.R, whose result replaces the value, and once that value is a
                    // MutableList, later pairs are appended in input order.
                    if (list == null) {
                        list = pair
                    } else {
                        list = if (list !is MutableList<*>) {
                            X3.m_2.R(list, pair)
                        } else {
                            (list as MutableList<Any?>).add(pair)
                            list
                        }
                    }
                    if (isMiss) {
                        val slot = existingArray.inv()
                        mapping.b[slot] = normalizedKey
                        mapping.c[slot] = list
                    } else {
                        mapping.c[existingArray] = list
                    }
                    index++
                }
                Y.X_2(mapping)
            }
            22 -> {
                val session = state as y.v_2
                // Returns true once session.L returns; if L throws, nothing is returned.
                session.L.invoke()
                true
            }
            12 -> {
                val layoutDelegate = state as g1.t_2
                val aligner = g1.t_2.i(layoutDelegate)
                val isPlaced = aligner != null && aligner.J()
                // Short-circuits: getPopupContentSize_bOM6tXw is read only when an aligner exists
                // and its J() is true.
                isPlaced && layoutDelegate.getPopupContentSize_bOM6tXw() != null
            }
            9 -> {
                val owner = state as androidx.room.F_2
                val sql = owner.b()
                val helper = owner.a
                // The SQL from owner.b() is compiled again on every call, and the statement is
                // returned to the caller.
                helper.compileStatement(sql)
            }
            11 -> {
                val owner = state as f.c_2
                // a is set before c runs, so c already sees it as true; with c null, only the flag
                // changes.
                owner.a = true
                owner.c?.invoke()
                Unit
            }
            else -> {
                val worker = state as q2.s_2
                // The I_2 task runs inside a single transaction on worker.i; q2.j_2.b is called
                // only after runInTransaction returns, so a throwing transaction skips it.
                worker.i.runInTransaction(
                    androidx.room.I_2(
                        worker.i,
                        10,
                        worker
                    )
                )
                q2.j_2.b(worker.h, worker.i, worker.k)
                Unit
            }
        }
    }
}
