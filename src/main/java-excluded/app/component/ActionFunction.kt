/*
 * Runs one of several no-argument actions picked by caseIndex, casting receiver to the type that
 * case expects and returning either a value (a session wrapper or null, or onBack's result) or
 * Unit. The largest case empties an invalidation tracker in three passes that share its sets.
 * First, each properties node puts the focus targets it reaches into targetNodes. Second, each
 * event node gets a focus state, unless it reaches a target in that set, which is then recorded in
 * invalidatedTargets. Third, each collected target is invalidated again and its event nodes
 * refreshed when needed; after that, the tracker's onInvalidated callback runs and the sets are
 * checked as empty.
 */
package app.component

import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import app.action.ActionDetailsViewModel
import app.action.CreateEditViewModel
import app.proxy.Composables
import app.reminders.ReminderUiState
import app.reminders.ReminderViewModel
import app.ui.wrapper.HostView
import app.update.CheckStateCoroutine
import app.update.Idle
import app.update.UpdateUnit
import app.update.UpdateViewModel
import capture.CaptureSessionWrapper
import capture.ContentCaptureApi29
import capture.ContentCaptureApi30
import collection.ItemVector
import com.tordator.app.core.domain.model.ChecklistItem
import com.tordator.app.core.domain.model.QuickFormField
import com.tordator.ssvstudio.R
import events.EventDispatcher
import feature.link.CloseStep
import feature.link.ConfirmAccountStep
import feature.link.ConnectStep
import feature.link.Disconnected
import feature.link.FailStep
import feature.link.LinkViewModel
import feature.link.OpenTelegram
import feature.link.RetryStep
import focus.EventNode
import focus.FocusEvents
import focus.InvalidationTracker
import focus.NodeState
import focus.PropertiesNode
import focus.TargetNode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import modifier.Node
import nodes.NodeDelegator
import nodes.NodeTraversal
import notifications.NotificationBuilder
import notifications.Notifier
import java.util.UUID
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference that runs one of several view-model, view and focus actions,
 * picked by [caseIndex].
 */
// ActionFunction's library cases: 1 Compose UI AndroidComposeView content-capture session lookup,
// 2/3 a host view's clearFocus/onBack, 9/10 an event dispatcher (origin unclear), 23 Compose UI
// FocusInvalidationManager.invalidateNodes, >= 24 a focus-owner callback.
class ActionFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val caseIndex: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * The when is an expression, so the last value of the chosen branch is what invoke returns. A
     * receiver that is not of the type a case casts to throws ClassCastException before any work
     * is done.
     */
    override fun invoke(): Any? = when (caseIndex) {
        1 -> {
            val view = receiver as View
            val sdkInt = Build.VERSION.SDK_INT
            // On API 30 and up, the view's content-capture importance is set to 1 before its
            // session is read.
            if (sdkInt >= 30) {
                ContentCaptureApi30.setImportantForContentCapture(view, 1)
            }
            // Below API 29 no session is read and the case returns null; a null session also
            // yields null, not a wrapper around null.
            val session = if (sdkInt >= 29) ContentCaptureApi29.getContentCaptureSession(view) else null
            if (session != null) CaptureSessionWrapper(session, view) else null
        }
        2 -> {
            val view = receiver as HostView
            // Focus is cleared only when the view itself or one of its descendants holds it, so a
            // view without focus is left untouched.
            if (view.isFocused || view.hasFocus()) view.clearFocus()
            Unit
        }
        // This case returns whatever onBack returns, not Unit like its neighbours.
        3 -> (receiver as HostView).onBack()
        // Cases 9 and 10 behave the same: one dispatch on the receiver, then Unit.
        9 -> {
            (receiver as EventDispatcher).dispatch()
            Unit
        }
        10 -> {
            (receiver as EventDispatcher).dispatch()
            Unit
        }
        23 -> {
            // The three passes must run in this order. The first fills targetNodes; the second
            // reads targetNodes and fills invalidatedTargets; the third reads both.
            val tracker = receiver as InvalidationTracker

            // Each set is scanned eight slots per metadata word; a slot byte below 0x80 holds an element.
            val propertiesNodes = tracker.propertiesNodes
            val propertiesElements = propertiesNodes.elements
            val propertiesMetadata = propertiesNodes.metadata
            // last is the index of the final metadata word to scan. With metadata of size 3, last
            // is 1, so words 0 and 1 are scanned. With size 1, last is -1 and the whole scan is
            // skipped.
            val propertiesLast = propertiesMetadata.size - 2
            val targetNodes = tracker.targetNodes
            if (propertiesLast >= 0) {
                var group = 0
                while (true) {
                    var slots = propertiesMetadata[group]
                    // The mask test can be equal only when every byte of the word has its top bit
                    // set, so no slot in it holds an element. Such words skip the slot loop
                    // entirely.
                    if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                        // slotCount is 8 for every word before last and 7 for last. At group ==
                        // last the difference is 0, its inv is -1, and -1 ushr 31 is 1. For group
                        // < last the inv is non-negative and shifts to 0.
                        val slotCount = 8 - ((group - propertiesLast).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // The low byte of slots belongs to the current slot. The element index
                            // is group times 8 plus slot, so group 1, slot 3 reads element 11.
                            if ((slots and 0xffL) < 128L) {
                                val node = (propertiesElements[(group shl 3) + slot] as PropertiesNode) as Node
                                val self = node.node
                                // Detached properties nodes are passed over, so no targets are
                                // collected for them.
                                if (self.isAttached) {
                                    // Collect focus targets on the node itself and its delegates
                                    var current: Node? = self
                                    var stack: ItemVector<Node>? = null
                                    // Walks self and, through delegators that carry the 0x400 kind
                                    // bit, their matching delegates, adding every TargetNode met
                                    // to targetNodes.
                                    while (current != null) {
                                        if (current is TargetNode) {
                                            targetNodes.add(current)
                                        } else if ((current.kindSet and 0x400) != 0 && current is NodeDelegator) {
                                            // The delegate chain is followed through child links.
                                            // The first match replaces current directly. From the
                                            // second match on, the earlier current and each later
                                            // match go onto stack, so all of them are visited.
                                            var delegate: Node? = current.delegate
                                            var matches = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x400) != 0) {
                                                    matches++
                                                    if (matches == 1) {
                                                        current = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = ItemVector(arrayOfNulls<Node>(16))
                                                        }
                                                        if (current != null) {
                                                            stack.add(current)
                                                            current = null
                                                        }
                                                        stack.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            // With exactly one match, current already is that
                                            // delegate, so the loop continues without popping.
                                            // With no match or several, the next node comes from
                                            // stack.
                                            if (matches == 1) {
                                                continue
                                            }
                                        }
                                        // The walk ends once no node is left to visit and current
                                        // is null.
                                        current = NodeTraversal.pop(stack)
                                    }

                                    // Then the nearest focus targets among the children
                                    val root = node.node
                                    if (!root.isAttached) {
                                        throw IllegalStateException("visitChildren called on an unattached node")
                                    }
                                    val branches = ItemVector(arrayOfNulls<Node>(16))
                                    val firstChild = root.child
                                    // When root has no direct child, its children are gathered
                                    // through addChildren; otherwise the first child starts the
                                    // search.
                                    if (firstChild == null) {
                                        NodeTraversal.addChildren(branches, root)
                                    } else {
                                        branches.add(firstChild)
                                    }
                                    while (branches.isNotEmpty()) {
                                        val top = branches.removeAt(branches.size - 1)
                                        // A popped node whose aggregateChildKindSet lacks the
                                        // 0x400 bit is not walked; only its children are queued
                                        // for later.
                                        if ((top.aggregateChildKindSet and 0x400) == 0) {
                                            NodeTraversal.addChildren(branches, top)
                                            continue
                                        }
                                        var branch: Node? = top
                                        while (branch != null) {
                                            // The first node in the chain that has the bit is
                                            // visited like self above, and the chain is then left.
                                            // Nothing below a match in that chain is searched, so
                                            // only the nearest matches are collected.
                                            if ((branch.kindSet and 0x400) != 0) {
                                                var visited: Node? = branch
                                                var nested: ItemVector<Node>? = null
                                                while (visited != null) {
                                                    if (visited is TargetNode) {
                                                        targetNodes.add(visited)
                                                    } else if ((visited.kindSet and 0x400) != 0 && visited is NodeDelegator) {
                                                        var delegate: Node? = visited.delegate
                                                        var matches = 0
                                                        while (delegate != null) {
                                                            if ((delegate.kindSet and 0x400) != 0) {
                                                                matches++
                                                                if (matches == 1) {
                                                                    visited = delegate
                                                                } else {
                                                                    if (nested == null) {
                                                                        nested = ItemVector(arrayOfNulls<Node>(16))
                                                                    }
                                                                    if (visited != null) {
                                                                        nested.add(visited)
                                                                        visited = null
                                                                    }
                                                                    nested.add(delegate)
                                                                }
                                                            }
                                                            delegate = delegate.child
                                                        }
                                                        if (matches == 1) {
                                                            continue
                                                        }
                                                    }
                                                    visited = NodeTraversal.pop(nested)
                                                }
                                                break
                                            }
                                            branch = branch.child
                                        }
                                    }
                                }
                            }
                            // Shifting by 8 brings the next slot's byte into the low byte for the
                            // test above.
                            slots = slots shr 8
                        }
                        // Only the last word scans fewer than eight slots, so this ends the scan
                        // after it. The check at group == last ends it when that word was skipped
                        // by the mask test.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == propertiesLast) {
                        break
                    }
                    group++
                }
            }
            // Cleared before the event pass, so the check at the end can tell whether properties
            // nodes arrived afterwards.
            propertiesNodes.clear()

            val eventNodes = tracker.eventNodes
            val eventElements = eventNodes.elements
            val eventMetadata = eventNodes.metadata
            val eventLast = eventMetadata.size - 2
            val invalidatedTargets = tracker.invalidatedTargets
            if (eventLast >= 0) {
                var group = 0
                while (true) {
                    var slots = eventMetadata[group]
                    if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                        val slotCount = 8 - ((group - eventLast).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((slots and 0xffL) < 128L) {
                                val eventNode = eventElements[(group shl 3) + slot] as EventNode
                                val node = eventNode as Node
                                val self = node.node
                                val attached = self.isAttached
                                val inactive = NodeState.Inactive
                                // A detached event node is sent Inactive at once and no search is
                                // done.
                                if (!attached) {
                                    eventNode.onFocusEvent(inactive)
                                } else {
                                    var focusTarget: TargetNode? = null
                                    var stack: ItemVector<Node>? = null
                                    // requiresUpdate drops to false when any target reached is
                                    // already in targetNodes. That target goes into
                                    // invalidatedTargets, and this node's event is left to the
                                    // third pass.
                                    var requiresUpdate = true
                                    var hasMultipleTargets = false
                                    var current: Node? = self
                                    while (current != null) {
                                        if (current is TargetNode) {
                                            // A second target found sets hasMultipleTargets;
                                            // focusTarget always ends as the last target seen,
                                            // whether on self, a delegate or a child.
                                            if (focusTarget != null) {
                                                hasMultipleTargets = true
                                            }
                                            if (targetNodes.contains(current)) {
                                                invalidatedTargets.add(current)
                                                requiresUpdate = false
                                            }
                                            focusTarget = current
                                        } else if ((current.kindSet and 0x400) != 0 && current is NodeDelegator) {
                                            var delegate: Node? = current.delegate
                                            var matches = 0
                                            while (delegate != null) {
                                                if ((delegate.kindSet and 0x400) != 0) {
                                                    matches++
                                                    if (matches == 1) {
                                                        current = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = ItemVector(arrayOfNulls<Node>(16))
                                                        }
                                                        if (current != null) {
                                                            stack.add(current)
                                                            current = null
                                                        }
                                                        stack.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (matches == 1) {
                                                continue
                                            }
                                        }
                                        current = NodeTraversal.pop(stack)
                                    }

                                    val root = node.node
                                    if (!root.isAttached) {
                                        throw IllegalStateException("visitChildren called on an unattached node")
                                    }
                                    val branches = ItemVector(arrayOfNulls<Node>(16))
                                    val firstChild = root.child
                                    if (firstChild == null) {
                                        NodeTraversal.addChildren(branches, root)
                                    } else {
                                        branches.add(firstChild)
                                    }
                                    while (branches.isNotEmpty()) {
                                        val top = branches.removeAt(branches.size - 1)
                                        // Same pruning as in the first pass: a node without the
                                        // bit in its aggregate set only has its children queued.
                                        if ((top.aggregateChildKindSet and 0x400) == 0) {
                                            NodeTraversal.addChildren(branches, top)
                                        } else {
                                            var branch: Node? = top
                                            while (branch != null) {
                                                if ((branch.kindSet and 0x400) != 0) {
                                                    var visited: Node? = branch
                                                    var nested: ItemVector<Node>? = null
                                                    while (visited != null) {
                                                        if (visited is TargetNode) {
                                                            if (focusTarget != null) {
                                                                hasMultipleTargets = true
                                                            }
                                                            if (targetNodes.contains(visited)) {
                                                                invalidatedTargets.add(visited)
                                                                requiresUpdate = false
                                                            }
                                                            focusTarget = visited
                                                        } else if ((visited.kindSet and 0x400) != 0 && visited is NodeDelegator) {
                                                            var delegate: Node? = visited.delegate
                                                            var matches = 0
                                                            while (delegate != null) {
                                                                if ((delegate.kindSet and 0x400) != 0) {
                                                                    matches++
                                                                    if (matches == 1) {
                                                                        visited = delegate
                                                                    } else {
                                                                        if (nested == null) {
                                                                            nested = ItemVector(arrayOfNulls<Node>(16))
                                                                        }
                                                                        if (visited != null) {
                                                                            nested.add(visited)
                                                                            visited = null
                                                                        }
                                                                        nested.add(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.child
                                                            }
                                                            if (matches == 1) {
                                                                continue
                                                            }
                                                        }
                                                        visited = NodeTraversal.pop(nested)
                                                    }
                                                    break
                                                }
                                                branch = branch.child
                                            }
                                        }
                                    }
                                    // The state sent depends on how many targets were reached.
                                    // With two or more, it is the aggregate over eventNode; with
                                    // one, it is that target's current state; with none, it is
                                    // Inactive. A node that reached a single target therefore gets
                                    // exactly that target's state.
                                    if (requiresUpdate) {
                                        eventNode.onFocusEvent(
                                            if (hasMultipleTargets) FocusEvents.aggregateState(eventNode)
                                            else if (focusTarget != null) focusTarget.currentState()
                                            else inactive
                                        )
                                    }
                                }
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == eventLast) {
                        break
                    }
                    group++
                }
            }
            // Cleared before the target pass, for the same end check as the properties set.
            eventNodes.clear()

            val targetElements = targetNodes.elements
            val targetMetadata = targetNodes.metadata
            val targetLast = targetMetadata.size - 2
            if (targetLast >= 0) {
                var group = 0
                while (true) {
                    var slots = targetMetadata[group]
                    if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                        val slotCount = 8 - ((group - targetLast).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((slots and 0xffL) < 128L) {
                                val target = targetElements[(group shl 3) + slot] as TargetNode
                                // Detached targets are skipped and are neither invalidated nor
                                // refreshed.
                                if (target.isAttached) {
                                    // The state is read before and after invalidateFocus. Event
                                    // nodes are refreshed when it changed, or when the event pass
                                    // deferred to this target, because those event nodes got no
                                    // event in that pass.
                                    val previous = target.currentState()
                                    target.invalidateFocus()
                                    if (previous != target.currentState() || invalidatedTargets.contains(target)) {
                                        FocusEvents.refreshEventNodes(target)
                                    }
                                }
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == targetLast) {
                        break
                    }
                    group++
                }
            }
            // Both target sets are emptied before onInvalidated runs, so the callback sees empty
            // working sets.
            targetNodes.clear()
            invalidatedTargets.clear()
            tracker.onInvalidated.invoke()
            // Any set that is non-empty here gained entries after it was cleared, and that is
            // raised through throwIllegalState naming the kind of node left over.
            if (!propertiesNodes.isEmpty()) {
                Composables.throwIllegalState("Unprocessed FocusProperties nodes")
            }
            if (!eventNodes.isEmpty()) {
                Composables.throwIllegalState("Unprocessed FocusEvent nodes")
            }
            if (!targetNodes.isEmpty()) {
                Composables.throwIllegalState("Unprocessed FocusTarget nodes")
            }
            Unit
        }
        else -> {
            // Every caseIndex not listed above lands here, with receiver cast to this owner type.
            // c is invoked only when the current state of f is Inactive; otherwise nothing
            // happens. The case returns Unit either way.
            val owner = receiver as androidx.compose.ui.focus.b_2
            if (owner.f.currentState() == NodeState.Inactive) owner.c.invoke()
            Unit
        }
    }
}
