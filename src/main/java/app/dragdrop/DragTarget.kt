package app.dragdrop

import android.view.DragEvent
import androidx.lifecycle.F_2
import callbacks.TraversalCallback
import hittest.HitTesting
import kotlin.jvm.internal.Ref
import modifier.ModifierNodeBase
import nodes.DragAndDropNode
import nodes.DragSourceNode
import nodes.NodeTraversal
import util.FloatPacking

/**
 * A modifier node that forwards drag events to the descendant [DragTarget] found at the event position.
 */
class DragTarget :
    ModifierNodeBase(),
    DragAndDropNode,
    DragSourceNode {

    override val traverseKey: Any
        get() = ActionUpdateDao
    var activeChild: DragTarget? = null

    /**
     * Entering is only reported to the child already chosen by onDragMoved; with no active child
     * the drag is not accepted.
     */
    fun onDragEntered(f: F_2): Boolean {
        val node = activeChild ?: return false
        return node.onDragEntered(f)
    }

    fun onDragExited(f: F_2) {
        activeChild?.onDragExited(f)
    }

    fun onDragEnded(f: F_2) {
        activeChild?.onDragEnded(f)
        // Ending clears the active child so the next drag starts a fresh hit test.
        activeChild = null
    }

    fun onDragMoved(dragMoveEvent: F_2) {
        val currentChild = activeChild
        // The current child is kept while the pointer stays inside it, which skips a descendant
        // traversal on every move.
        val newChild =
            if (currentChild != null &&
                (dragMoveEvent.s as DragEvent).let { event ->
                    HitTesting.contains(currentChild, FloatPacking.pack(event.x, event.y))
                }
            ) {
                // We can safely reuse the original hit test result, reduce overhead.
                currentChild
            } else if (!node.isAttached) {
                // A detached node has no descendants to search, so no child is active.
                null
            } else {
                // Search the descendants for the node at the event position.
                val match = Ref.ObjectRef<DragAndDropNode?>()
                NodeTraversal.traverseDescendants(this, TraversalCallback(match, this, dragMoveEvent, 14))
                match.element as DragTarget?
            }

        // Each branch pairs the events so a child that gains the pointer gets onDragEntered then
        // onDragMoved, and one that loses it gets onDragExited.
        if (newChild != null && currentChild == null) {
            // entered new node
            newChild.onDragEntered(dragMoveEvent)
            newChild.onDragMoved(dragMoveEvent)
        } else if (newChild == null && currentChild != null) {
            // exited current node, didn't enter a new one
            currentChild.onDragExited(dragMoveEvent)
        } else {
            if (newChild != activeChild) {
                // entered a new node, exited active
                newChild?.onDragEntered(dragMoveEvent)
                newChild?.onDragMoved(dragMoveEvent)
                currentChild?.onDragExited(dragMoveEvent)
            } else {
                // moved inside currentChild's hierarchy but we might need to re-hit test the
                // hierarchy
                newChild?.onDragMoved(dragMoveEvent)
            }
        }
        // Assigned last so the branches above compare against the previous child.
        activeChild = newChild
    }

    fun onDrop(f: F_2) {
        activeChild?.onDrop(f)
    }

    override fun reset() {
        // the child is no longer active if this node is no longer active
        activeChild = null
    }
}
