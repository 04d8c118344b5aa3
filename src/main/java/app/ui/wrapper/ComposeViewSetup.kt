/*
 * Attaches composed content to a container view. On the first call only, a drain coroutine and a
 * write observer are started for global snapshot changes. The first child is reused when it is a
 * HostView; otherwise a new host is created and added. The WrappedComposition is cached in the
 * host's view tag, so later calls reuse it. Each call then sets the content and brings the host's
 * coroutine context in line with the owner's effect context.
 */
package app.ui.wrapper

import android.view.ViewGroup

import com.tordator.ssvstudio.R
import com.google.android.gms.internal.ads.Kt

import app.callbacks.listViewItem
import app.composable.ContentLambda
import app.compose.ParentContext
import app.compose.ViewComposition
import app.snapshot.DisplaySettings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object ComposeViewSetup {

    fun setContent(
        container: Language,
        viewTreeOwner: ParentContext,
        content: ContentLambda,
    ): WrappedComposition {

        // compareAndSet lets exactly one caller run this setup; every later call skips it.
        if (SnapshotSignal.enabledFlag.compareAndSet(false, true)) {
            // With capacity 1, one signal can wait while the drain job is still busy.
            val channel = Channel<Unit>(1)
            val job = channel.let { ChannelDrainJob(it) }
            CoroutineScope(StoreLoading.main.value).launch(block = job)
            val observer = listViewItem(13, channel)
            synchronized(DisplaySettings.DistanceSystem) {
                DisplaySettings.writeObservers = DisplaySettings.writeObservers + observer
            }
            // Applies any global changes that were already pending when the observer was
            // registered.
            DisplaySettings.applyGlobalChanges()
        }

        var existingHost: HostView? = null
        // Only child 0 is inspected. If it is not a HostView, a new host is added next to the
        // existing children.
        if (container.childCount > 0) {
            val child = container.getChildAt(0)
            existingHost = (child as? HostView)
        } else {
            container.removeAllViews()
        }

        val host = existingHost ?: run {
            val newHost = HostView(container.context, viewTreeOwner.effectContext).also { compose ->
                container.addView(compose.view, wrapParams)
            }
            newHost
        }

        val adapter = Kt(host.root)
        val outCompose = ViewComposition(viewTreeOwner, adapter)
        val composition = run {
            // Because the cache lives on the host's tag, a reused host returns the composition it
            // already had.
            val cached = host.view.getTag(R.id.wrapped_composition_tag)
            (cached as? WrappedComposition) ?: WrappedComposition(host, outCompose).also { comp ->
                host.view.setTag(R.id.wrapped_composition_tag, comp)
            }
        }


        composition.setContentWhenViewTreeOwnersAvailable(content)

        if (host.coroutineContext != viewTreeOwner.effectContext) {
            host.coroutineContext = viewTreeOwner.effectContext
        }

        return composition
    }

    val wrapParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )
}
