package app.ui2

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Animates [animatable] towards each new offset the state holds. */
internal suspend fun Y.Q0_2.collectState(animatable: x.c_2, scope: CoroutineScope) {
    // Each target starts its own coroutine, so collecting never waits for an animation to finish.
    snapshotFlow { readOffset() }
        .collect { target -> scope.launch { animatable.animateOffset(target.a) } }
}
