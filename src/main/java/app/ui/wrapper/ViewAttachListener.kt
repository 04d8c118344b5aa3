/*
 * A single attach-state listener whose behaviour depends on an integer state, with target cast to
 * a different type in each case. In state 0, attaching registers accessibility and
 * touch-exploration listeners, and detaching removes them along with any posted semantics check.
 * In state 1, detaching disposes a composition unless some ancestor is tagged as a pooling
 * container. In state 2, detaching cancels a Job. In state 3 and every other state, detaching
 * removes a global layout listener from a holder or tracker. States 2 and higher also unregister
 * this listener.
 */
package app.ui.wrapper

import android.view.View

import com.tordator.ssvstudio.R

import app.popup.NodeLayoutHolder
import app.popup.NodeLayoutTracker

import kotlinx.coroutines.Job

class ViewAttachListener(
    val state: Int,
    val target: Any,
) : View.OnAttachStateChangeListener {

    private fun handleDetach(view: View) {}

    private fun handleReset(view: View) {}
    private fun handleRelease(view: View) {}

    private fun handleAttach(view: View) {}

    override fun onViewAttachedToWindow(view: View) {
        // Only state 0 acts on attach; all other states do nothing here.
        when (state) {
            0 -> {
                val workItem = target as WorkItem
                workItem.accessibilityManager.let { manager ->
                    manager.addAccessibilityStateChangeListener(workItem.accessibilityStateListener)
                    manager.addTouchExplorationStateChangeListener(workItem.touchExplorationListener)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (state) {
            0 -> {
                val workItem = target as WorkItem
                // Removes the posted semantics check so it cannot run once the view has left the
                // window.
                workItem.hostView.removeCallbacks(workItem.semanticsCheck)
                workItem.accessibilityManager.let { manager ->
                    manager.removeAccessibilityStateChangeListener(workItem.accessibilityStateListener)
                    manager.removeTouchExplorationStateChangeListener(workItem.touchExplorationListener)
                }
            }
            1 -> {
                // Walks up the ancestors, starting at the target's parent and ending when the
                // parent is null.
                val parents = generateSequence((target as Language).parent) { it.parent }
                // The composition is kept while any ancestor is marked as a pooling container.
                val isPooling = parents.any { parent ->
                    parent is View && (parent.getTag(R.id.is_pooling_container_tag) as? Boolean ?: false)
                }
                if (!isPooling) {
                    (target as Language).disposeComposition()
                }
            }
            2 -> {
                // The listener unregisters itself, so the Job is cancelled on the first detach
                // only.
                view.removeOnAttachStateChangeListener(this)
                (target as Job).cancel(null)
            }
            3 -> {
                (target as NodeLayoutHolder).let { holder ->
                    val observer = holder.treeObserver
                    if (observer != null) {
                        // Android throws if you call into a ViewTreeObserver that is no longer
                        // alive, so the view's current observer replaces it before the removal.
                        if (!observer.isAlive) {
                            holder.treeObserver = view.viewTreeObserver
                        }
                        holder.treeObserver?.removeGlobalOnLayoutListener(holder.globalLayoutListener)
                    }
                    // Unregistering means a later reattach followed by a detach will not run this
                    // cleanup again.
                    view.removeOnAttachStateChangeListener(this)
                }
            }
            else -> {
                (target as NodeLayoutTracker).let { tracker ->
                    val observer = tracker.treeObserver
                    if (observer != null) {
                        if (!observer.isAlive) {
                            tracker.treeObserver = view.viewTreeObserver
                        }
                        tracker.treeObserver?.removeGlobalOnLayoutListener(tracker.globalLayoutListener)
                    }
                    view.removeOnAttachStateChangeListener(this)
                }
            }
        }
    }
}
