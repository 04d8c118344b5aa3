/*
 * Runs one of four bodies chosen by box, each casting its single argument and the captured first
 * and second values to the types that body expects. Body 0 steps a scroll animation by one frame
 * and passes the change in value to a callback. Body 1 feeds a running animation's value into a
 * scroll consumer and cancels the animation when the consumer falls short or the value leaves the
 * clamped target. Body 2 draws content with a path on top, and the last body places a measured
 * item at a horizontal offset. The secondary constructors fix box at 0 and 3, so bodies 1 and 2
 * are reached only through the primary constructor.
 */
package app.lambda

import animation.AnimationRun
import animation.FloatVector
import com.google.android.gms.internal.ads.S6
import graphics.DrawPaint
import graphics.DrawPath
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import layout.Measured
import layout.Placement
import material.OffsetNode
import node.DrawNodeScope

/**
 * Single-argument lambda shared by several call sites; [box] selects which body runs.
 */
class ComposeActionLambda(
    val amount: Float,
    val first: Any?,
    val second: Any?,
    val box: Int,
) : (Any?) -> Unit {

    /**
     * Sets box to 0, storing the animation state as first and the delta callback as second.
     */
    constructor(
        state: ScrollAnimationState,
        amount: Float,
        onDelta: (Any?) -> Any?,
    ) : this(amount, state, onDelta, 0)

    /**
     * Sets box to 3, storing the measured item as first and the offset node as second; amount is
     * the fallback x offset.
     */
    constructor(
        placeable: Measured,
        node: OffsetNode,
        amount: Float,
    ) : this(amount, placeable, node, 3)

    override fun invoke(changed: Any?) {
        when (box) {
            0 -> {
                // Advances the animation by one frame and reports the consumed delta.
                val frameTime = (changed as Number).toLong()
                val state = first as ScrollAnimationState
                // On the first frame the stored time still holds the Long.MIN_VALUE marker, so it
                // takes the current frame time and the elapsed play time comes out as zero unless
                // amount is zero.
                if (state.lastFrameTime == Long.MIN_VALUE) {
                    state.lastFrameTime = frameTime
                }
                val value = state.value
                val start = FloatVector(value)
                val durationScale = amount
                val target = ScrollAnimationState.target
                // Play time is the time since the previous frame divided by amount, so amount 2
                // with 16_000_000 ns elapsed gives 8_000_000; amount 0 instead takes the spec's
                // full duration from the current value and velocity.
                val playTime: Long = if (durationScale == 0.0f) {
                    state.spec.durationNanos(FloatVector(value), target, state.velocity)
                } else {
                    ((frameTime - state.lastFrameTime) / durationScale).roundToLong()
                }
                // Each frame restarts the spec from the current value and velocity, so it is
                // evaluated only over the step since the last frame.
                val newValue = (state.spec.valueAt(playTime, start, target, state.velocity) as FloatVector).value
                state.velocity = state.spec.velocityAt(playTime, start, target, state.velocity) as FloatVector
                state.lastFrameTime = frameTime
                // The delta is old value minus new value, read before value is overwritten; 50
                // moving to 42 reports 8.
                val delta = state.value - newValue
                state.value = newValue
                @Suppress("UNCHECKED_CAST")
                (second as (Any?) -> Any?).invoke(delta)
            }

            1 -> {
                val animation = changed as AnimationRun
                // The target clamps the animation's value to amount: with amount 100, value 40
                // gives 40 and value 130 gives 100; a negative amount clamps from below the same
                // way, and zero leaves the target at 0.
                var limit = amount
                var target = 0.0f
                if (limit > 0.0f) {
                    val current = (animation.valueState.value as Number).toFloat()
                    if (!(current > limit)) {
                        limit = current
                    }
                    target = limit
                } else if (limit < 0.0f) {
                    val current = (animation.valueState.value as Number).toFloat()
                    if (!(current < limit)) {
                        limit = current
                    }
                    target = limit
                }
                val consumed = first as Ref.FloatRef
                // consumed holds what has already been scrolled, so only the new part is sent;
                // target 40 after consumed 30 sends 10.
                val delta = target - consumed.element
                // Stops the animation once the consumer refuses part of the delta or the end is reached.
                if (delta != (second as ScrollConsumer).scrollBy(delta) ||
                    target != (animation.valueState.value as Number).toFloat()
                ) {
                    animation.cancel()
                }
                // consumed grows by the full requested delta even when the consumer took less or
                // the animation was cancelled.
                consumed.element += delta
            }

            2 -> {
                val scope = changed as DrawNodeScope
                // Content is drawn first, so the path is painted over it.
                scope.drawContent()
                val offset = amount
                val path = first as DrawPath
                val paint = second as DrawPaint
                val canvasScope = scope.canvasScope
                val context = canvasScope.context
                // size is read before save so the finally block can hand it, with the context, to
                // S6.t even when drawing throws.
                val size = context.b()
                context.a().save()
                try {
                    val transform = context.a as androidx.lifecycle.F_2
                    transform.M(offset, 0.0f)
                    transform.K(45.0f, 0L)
                    canvasScope.draw(path, paint)
                } finally {
                    S6.t(context, size)
                }
            }

            else -> {
                val placement = changed as Placement
                val offsetAnimation = (second as OffsetNode).offsetAnimation
                // Uses the offset animation's current value when one exists, else amount; toInt
                // truncates toward zero, so 12.7 places at 12 and -3.9 at -3.
                val x = (if (offsetAnimation != null) (offsetAnimation.currentValue() as Number).toFloat() else amount).toInt()
                Placement.place(placement, first as Measured, x, 0)
            }
        }
    }
}
