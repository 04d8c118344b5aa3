/*
 * Runs one of several unrelated zero-argument bodies chosen by switchId, each casting the captured
 * target to the type that body expects and returning its result or Unit. Most branches are short
 * forwarding calls or flag updates. The largest branch gathers classpath roots and reads each
 * local jar's zip central directory to build a file system over its entries. Several branches walk
 * an indexed list, sometimes beside a parallel key list, with do-while loops guarded by a positive
 * count. Every branch casts target unconditionally, so callers must pair each switchId with a
 * target of the matching type.
 */
package app.lambda

import U.D3_2
import U.N3
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import kotlin.jvm.internal.Lambda

/**
 * Merged zero-argument lambda: [switchId] selects the body to run and [target] is the value it captured.
 */
class SwitchLambda(
    @JvmField val switchId: Int,
    @JvmField val target: Any?,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * A target whose runtime type differs from the branch's cast raises ClassCastException.
     * Branches with no value to give return Unit, while branches 21 and 27 return true.
     */
    override fun invoke(): Any? {
        return when (switchId) {
            0 -> {
                val owner = target as A.E0_2
                val density = I0.f_2.i(owner, J0.q0_2.f) as d1.b_2
                val lifecycleState = androidx.lifecycle.F_2(density)
                owner.S.a = x.x_2(lifecycleState)
                Unit
            }
            1 -> (target as I3.g_2).u as u4.u_2
            2 -> (target as B0.f_2).G0()
            3 -> {
                // Collects the classpath roots: plain directories and the contents of jar files.
                val loader = target as ClassLoader
                // Only URLs with the file protocol are kept here; resources under any other
                // protocol are skipped by this loop.
                val roots = ArrayList<Pair<Any, D4.l>>()
                for (url in Collections.list(loader.getResources(""))) {
                    if (url.protocol == "file") {
                        roots.add(Pair(D4.f_2.a_3, x3.i.h(File(url.toURI()))))
                    }
                }
                val jarRoots = ArrayList<Pair<Any, D4.l>>()
                for (url in Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
                    val location = url.toString()
                    // Only manifests whose URL starts with jar:file: qualify. The substring from
                    // index 4 drops the leading jar: so the remainder starts with file:, and a
                    // suffixStart of -1 skips the URL.
                    if (!location.startsWith("jar:file:")) continue
                    val suffixStart = r4.j_2.J(6, location, "!")
                    if (suffixStart == -1) continue
                    val jarPath = x3.i.h(File(URI.create(location.substring(4, suffixStart))))
                    val fileSystem = D4.f_2.a_3
                    val zipFileSystem = fileSystem.e(jarPath).use { fileHandle ->
                        // Scan backwards for the end of central directory record.
                        var scanOffset = fileHandle.e() - 22
                        // A file shorter than 22 bytes gives a negative first offset and is
                        // rejected before any read.
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=${fileHandle.e()}")
                        }
                        // The backward scan stops at most 65536 bytes before the first candidate
                        // or at the file start. Example: a 100000-byte file starts at 99978 and
                        // gives up below 34442.
                        val stopOffset = maxOf(scanOffset - 65536L, 0L)
                        lateinit var record: E4.c_2
                        var commentByteCount = 0
                        while (true) {
                            val source = a.a_2.q(fileHandle.g(scanOffset))
                            try {
                                if (source.a() == 101010256) {
                                    // Each field is masked so it is treated as unsigned. A record
                                    // whose two entry counts differ, or whose disk numbers are not
                                    // zero, is rejected as spanned.
                                    val diskNumber = source.e().toInt() and 0xffff
                                    val diskWithCentralDir = source.e().toInt() and 0xffff
                                    val entryCount = source.e().toLong() and 0xffffL
                                    val totalEntryCount = source.e().toLong() and 0xffffL
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    source.m(4L)
                                    val centralDirectoryOffset = source.a().toLong() and 0xffffffffL
                                    // The comment length lives outside the loop so that a later
                                    // zip64 record can be built with the same value.
                                    commentByteCount = source.e().toInt() and 0xffff
                                    record = E4.c_2(commentByteCount, entryCount, centralDirectoryOffset)
                                    source.g(commentByteCount)
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            // Each miss moves one byte earlier. Every attempt opens its own
                            // source, and the finally block closes it whether or not it matched.
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // A zip64 locator, if present, sits just before the end of central directory record.
                        val zip64LocatorOffset = scanOffset - 20
                        if (zip64LocatorOffset > 0L) {
                            a.a_2.q(fileHandle.g(zip64LocatorOffset)).use { zip64Locator ->
                                if (zip64Locator.a() == 117853008) {
                                    val locatorDisk = zip64Locator.a()
                                    val zip64RecordOffset = zip64Locator.b()
                                    // The third read happens inside the condition, after the
                                    // offset read, so these reads must stay in this sequence to
                                    // line up with the locator's fields.
                                    if (zip64Locator.a() != 1 || locatorDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    a.a_2.q(fileHandle.g(zip64RecordOffset)).use { zip64Record ->
                                        val signature = zip64Record.a()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + E4.a_2.b(101075792) +
                                                    " but was " + E4.a_2.b(signature)
                                            )
                                        }
                                        zip64Record.m(12L)
                                        val diskNumber = zip64Record.a()
                                        val diskWithCentralDir = zip64Record.a()
                                        val entryCount = zip64Record.b()
                                        // As in the classic record, differing entry counts or
                                        // nonzero disk numbers mean a spanned archive, which is
                                        // refused.
                                        if (entryCount != zip64Record.b() || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        zip64Record.m(8L)
                                        val centralDirectoryOffset = zip64Record.b()
                                        record = E4.c_2(commentByteCount, entryCount, centralDirectoryOffset)
                                    }
                                }
                            }
                        }
                        // The scan loop exits only by break or by exception, so record is always
                        // assigned by this point, either by the classic record or by the zip64
                        // one.
                        val centralDirectoryOffset = record.b
                        val entries = ArrayList<E4.e_2>()
                        a.a_2.q(fileHandle.g(centralDirectoryOffset)).use { source ->
                            var index = 0L
                            val entryCount = record.a
                            while (index < entryCount) {
                                val entry = E4.a_2.c(source)
                                // Every entry must start before the central directory, or the
                                // whole jar is rejected. Entries for which x3.i.a(entry.a) is
                                // false are still read but not added, so the loop advances over
                                // the full count.
                                if (entry.e >= centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                if (x3.i.a(entry.a)) {
                                    entries.add(entry)
                                }
                                index++
                            }
                        }
                        D4.u_2(jarPath, fileSystem, E4.a_2.a(entries))
                    }
                    // Each jar's file system is paired with E4.d_2.c, while plain directories
                    // above are paired with D4.f_2.a_3.
                    jarRoots.add(Pair(zipFileSystem, E4.d_2.c))
                }
                // The directory roots list is passed first and the jar roots list second.
                X3.l.p0(roots, jarRoots)
            }
            4 -> {
                val file = (target as E1.b_2).invoke() as File
                val name = file.name
                // The name check runs before the absolute file is built, so a file failing the
                // check throws IllegalStateException and nothing is returned.
                if (r4.j_2.S(name, "") != "preferences_pb") {
                    throw IllegalStateException("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
                }
                x3.i.h(file.absoluteFile)
            }
            5 -> {
                val holder = target as h0.l
                G.X_2(holder, X3.v_2.r)
            }
            6 -> {
                val scope = (target as G0.Z_2).a()
                val node = scope.r
                val currentCount = (node.p() as a0.a_2).r.t
                // Work happens only when the stored count differs from the node's current one.
                // Each entry in scope.w then gets its d flag set, and G_2.T runs only if node.N.d
                // is false.
                if (scope.E != currentCount) {
                    for (entry in scope.w.entries) {
                        (entry.value as G0.u_2).d = true
                    }
                    if (!node.N.d) {
                        I0.G_2.T(node, false, 7)
                    }
                }
                Unit
            }
            // Returns the list's third element. This throws if the list has fewer than three
            // elements or that element is not an Int.
            7 -> (target as List<*>)[2] as Int
            8 -> {
                val manager = target as H0.d_2
                // f is cleared first, before any queued node is handled.
                manager.f = false
                // A set, so an I0.c_2 reached from several entries gets I0 called once, and only
                // after both lists are processed.
                val invalidated = HashSet<I0.c_2>()
                val layoutNodes = manager.d
                val layoutNodeCount = layoutNodes.t
                val layoutNodeKeys = manager.e
                // Items and keys are matched by index, so manager.e must hold at least as many
                // entries as manager.d. The positive-count check keeps the do-while from reading
                // index 0 of an empty list.
                if (layoutNodeCount > 0) {
                    val items = layoutNodes.r
                    var i = 0
                    do {
                        val layoutNode = items[i] as I0.G_2
                        val key = layoutNodeKeys.r[i] as H0.h_2
                        val head = layoutNode.M.f as k0.n_2
                        // Only entries whose head has D set are passed on; the rest are dropped
                        // when the lists are cleared.
                        if (head.D) {
                            H0.d_2.b(head, key, invalidated)
                        }
                    } while (++i < layoutNodeCount)
                }
                // Both node lists and both key lists are cleared after the pass and before I0 runs
                // on the collected nodes.
                layoutNodes.h()
                layoutNodeKeys.h()
                val modifierNodes = manager.b
                val modifierNodeCount = modifierNodes.t
                val modifierNodeKeys = manager.c
                if (modifierNodeCount > 0) {
                    val items = modifierNodes.r
                    var i = 0
                    do {
                        val modifierNode = items[i] as I0.c_2
                        val key = modifierNodeKeys.r[i] as H0.h_2
                        if (modifierNode.D) {
                            H0.d_2.b(modifierNode, key, invalidated)
                        }
                    } while (++i < modifierNodeCount)
                }
                modifierNodes.h()
                modifierNodeKeys.h()
                for (modifierNode in invalidated) {
                    modifierNode.I0()
                }
                Unit
            }
            9 -> {
                val delegate = (target as I0.G_2).N
                // M is always set on r, while J is set only when s is non-null.
                delegate.r.M = true
                delegate.s?.J = true
                Unit
            }
            10 -> {
                val measurePass = target as I0.M_2
                val delegate = measurePass.W
                delegate.k = 0
                val children = delegate.a.v()
                val childCount = children.t
                if (childCount > 0) {
                    val items = children.r
                    var i = 0
                    do {
                        val child = (items[i] as I0.G_2).N.r
                        // Each child's y is saved in x_3 and reset to Int.MAX_VALUE. This lets the
                        // later loop spot children whose t() differs from the saved value after
                        // the pass. A B of 2 becomes 3, and other values stay.
                        child.x_3 = child.y
                        child.y = Int.MAX_VALUE
                        child.J = false
                        if (child.B == 2) {
                            child.B = 3
                        }
                    } while (++i < childCount)
                }
                val ownerDelegate = measurePass.W
                val alignmentChildren = ownerDelegate.a.v()
                val alignmentChildCount = alignmentChildren.t
                if (alignmentChildCount > 0) {
                    val items = alignmentChildren.r
                    var i = 0
                    do {
                        (items[i] as I0.G_2).N.r.K.d = false
                    } while (++i < alignmentChildCount)
                }
                // This call runs only after every child's flags are reset, which the comparison
                // loop below relies on.
                measurePass.m().z0().c()
                val layoutNode = ownerDelegate.a
                val placedChildren = layoutNode.v()
                val placedChildCount = placedChildren.t
                if (placedChildCount > 0) {
                    val items = placedChildren.r
                    var i = 0
                    do {
                        val child = items[i] as I0.G_2
                        // A changed value makes the parent run K and then y. A child whose t() is
                        // still Int.MAX_VALUE also gets v0.
                        if (child.N.r.x_3 != child.t()) {
                            layoutNode.K()
                            layoutNode.y()
                            if (child.t() == Int.MAX_VALUE) {
                                child.N.r.v0()
                            }
                        }
                    } while (++i < placedChildCount)
                }
                val finishedChildren = layoutNode.v()
                val finishedChildCount = finishedChildren.t
                if (finishedChildCount > 0) {
                    val items = finishedChildren.r
                    var i = 0
                    do {
                        val lines = (items[i] as I0.G_2).N.r.K
                        // After the pass, each child's K copies d into e.
                        lines.e = lines.d
                    } while (++i < finishedChildCount)
                }
                Unit
            }
            11 -> {
                val delegate = target as I0.O_2
                delegate.a().c(delegate.t)
                Unit
            }
            12 -> {
                (target as I0.f0_2).E?.W0()
                Unit
            }
            13 -> {
                val toggle = target as J.d_2
                // Z receives the negation of Y; Y itself is not changed here.
                toggle.Z.invoke(!toggle.Y)
                Unit
            }
            14 -> {
                u4.w_2.e((target as J0.X_2).t, null)
                Unit
            }
            15 -> {
                (target as J0.Y_2).b = null
                Unit
            }
            16 -> {
                val value = z.i.a
                (target as z.l).a.setValue(value)
                Unit
            }
            17 -> (target as L.X_2).d()
            18 -> L.x0_2(target as A.f0_2, 0.0f)
            19 -> {
                // "input_method" is the Context.INPUT_METHOD_SERVICE name, and the cast throws if
                // another kind of service comes back.
                val systemService = ((target as N.v_2).s as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            20 -> {
                val view = (target as N.B_2).a
                // false is the fullEditor argument, so the connection does not act as a full
                // editor.
                BaseInputConnection(view, false)
            }
            21 -> {
                val focusNode = target as O.g_2
                // O_3 is cleared before the three calls, which run in p, o, n order. The branch
                // always returns true.
                focusNode.O_3 = null
                I0.f_2.p(focusNode)
                I0.f_2.o(focusNode)
                I0.f_2.n(focusNode)
                true
            }
            22 -> {
                val state = target as T.a_2
                // The value is read and then written back negated, so each call flips it. A
                // non-Boolean value throws on the cast.
                val toggled = !(state.A.getValue() as Boolean)
                state.A.setValue(toggled)
                Unit
            }
            23 -> {
                I0.f_2.n(target as T.b_2)
                Unit
            }
            24 -> {
                val host = target as U.b0_2
                u4.w_2.r(host.u0(), null, null, U.U_2(host, null), 3)
                Unit
            }
            25 -> (target as E.E_2).d.b.h()
            26 -> (target as d1.b_2).y(125)
            27 -> {
                val continuation = (target as D3_2).b
                // The continuation resumes with Dismissed only when v() returns true. The branch
                // returns true either way.
                if (continuation.v()) {
                    continuation.resumeWith(Result.success(N3.Dismissed))
                }
                true
            }
            28 -> {
                // The cast only checks the target's type; U1.F_2 is built without it.
                target as U1.E_2
                U1.F_2()
            }
            else -> U1.u_2(target as String)
        }
    }
}
