// LayoutWeightElement is internal to the layout library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambda

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.lifecycle.v_2
import animation.AnimatedOffset
import arrangement.Arrangements
import arrangement.BoxPolicies
import arrangement.ColumnItemScope
import arrangement.ColumnPolicies
import arrangement.HorizontalArrangement
import arrangement.PaddingSpec
import com.google.android.gms.internal.ads.S6
import composables.ComposableLambdas
import composables.ContentLambda
import coroutines.Launcher
import coroutines.Scope
import effects.OffsetJob
import foundation.ShapedBox
import grid.CellSizes
import grid.FixedCells
import kotlin.jvm.internal.Ref
import material.ContentPaddings
import material.Dimensions
import material.PairContent
import material.PanelState
import material.Panels
import material.TextStyles
import material.ThemeColors
import model.Item
import node.NodeOwner
import node.NodeSetters
import platform.HostView
import platform.LocalsProvider
import platform.PlatformHandler
import platform.StatePropertyRef
import runtime.ComposeHost
import runtime.ComposeHostImpl
import runtime.Composables
import runtime.ValueState
import screens.Screens
import shapes.ShapeSpec
import state.SaveableHolder
import tokens.Tokens
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import ui.UiModifier
import unit.LayoutDir
import unit.PixelDensity
import unit.SizeConstraints
import widgets.Providers

/**
 * Two-argument lambda shared by several call sites; [box] selects which body runs.
 */
class ComposeBlockLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val box: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Takes the content function as third and passes first, second, third and box on to the
     * primary constructor.
     */
    constructor(
        flag: Int,
        box: Int,
        third: Function<*>,
        first: Any?,
        second: Any?,
    ) : this(first, second, third, box)

    /**
     * Every body casts the two arguments and the captured first, second and third to the types it
     * expects; body 1 returns a CellSizes and all others return Unit, and modifier is the empty
     * modifier that bodies 5 and 8 build on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val modifier = EmptyModifier.instance
        when (box) {
            0 -> {
                // arg1 is the total offset so far and consumed keeps the sum actually dispatched,
                // so delta is what remains; consumed 0 and offset 10 with 6 dispatched leaves
                // consumed 6, and a next offset of 15 gives delta 9.
                val offset = (arg1 as Number).toFloat()
                val consumed = first as Ref.FloatRef
                val delta = offset - consumed.element
                val logic = second as ScrollLogic
                // The delta goes through reverse and toOffset on the way in, and the dispatched
                // result goes back through toFloat and reverse before being added to consumed.
                val scrollOffset = logic.toOffset(logic.reverse(delta))
                val target = (third as ScrollHandle).logic
                val dispatched = logic.reverse(logic.toFloat(ScrollLogic.dispatch(target, target.scrollScope, scrollOffset, 1)))
                consumed.element += dispatched
                return Unit
            }

            1 -> {
                // Splits the available width into equal cells, spreading the remainder over the first ones.
                val density = arg1 as PixelDensity
                val constraints = (arg2 as SizeConstraints).packed
                // Constraints with an Int.MAX_VALUE max width have no bound to split, so measuring
                // stops with this exception.
                if (SizeConstraints.maxWidth(constraints) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                // Padding and arrangement are both resolved for left-to-right here.
                val direction = LayoutDir.Ltr
                val padding = first as PaddingSpec
                val startPadding = androidx.compose.foundation.layout.a_2.f(padding, direction)
                val horizontalPadding = androidx.compose.foundation.layout.a_2.e(padding, direction) + startPadding
                // Available width is the max width minus both horizontal paddings rounded to
                // pixels.
                val available = SizeConstraints.maxWidth(constraints) - density.roundToPx(horizontalPadding)
                val arrangement = third as HorizontalArrangement
                val spacing = density.roundToPx(arrangement.spacing())
                val count = (second as FixedCells).count
                // With available 980, spacing 8 and count 3, space is 964, size 321 and rem 1, so
                // cells are 322, 321, 321 and sum to space; count must be positive because it
                // divides.
                val space = available - (count - 1) * spacing
                val size = space / count
                val rem = space % count
                val cellSizes = ArrayList<Int>(count)
                for (idx in 0 until count) {
                    cellSizes.add((if (idx < rem) 1 else 0) + size)
                }
                val sizes = cellSizes.toIntArray()
                val positions = IntArray(sizes.size)
                // arrange writes one position per cell into positions from the sizes and the
                // available width.
                arrangement.arrange(density, available, sizes, direction, positions)
                return CellSizes(sizes, positions)
            }

            2 -> {
                val composer = arg1 as ComposeHost
                // When the low two bits of arg2 equal 2 and the composer reports it may skip, the
                // group is skipped and the captured content is not provided again.
                if (((arg2 as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposeHostImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val view = first as HostView
                val content = third as ContentLambda
                // Passes 0 as the flags, whereas body 3 derives its flags from
                // Composables.updateFlags.
                LocalsProvider.provide(view, second as PlatformHandler, content, composer, 0)
                return Unit
            }

            3 -> {
                val composer = arg1 as ComposeHost
                // Bodies 3, 4, 6, 7 and 9 ignore arg2 and forward the captured values, with flags
                // from Composables.updateFlags, to one composable each.
                val flags = Composables.updateFlags(1)
                LocalsProvider.provide(first as NodeOwner, second as PlatformHandler, third as ContentLambda, composer, flags)
                return Unit
            }

            4 -> {
                val composer = arg1 as ComposeHost
                val flags = Composables.updateFlags(385)
                val shape = second as ShapeSpec
                val content = third as ContentLambda
                ShapedBox.render(first as UiModifier, shape, content, composer, flags)
                return Unit
            }

            5 -> {
                val composer = arg1 as ComposeHost
                if (((arg2 as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposeHostImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Emits three layout nodes: a column with the empty modifier, holding a weighted
                // box for first and then an aligned, padded box for second and third. Each
                // startNode must be matched in order by impl.end(true), or the node tree goes out
                // of step.
                val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.columnAlignment, composer, 6)
                val impl = composer as ComposeHostImpl
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = NodeSetters.factory
                // Each node reuses the existing node when recomposing and creates one from factory
                // only while inserting.
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                Composables.applySetter(composer, setMeasurePolicy, columnPolicy)
                val setLocals = NodeSetters.setLocals
                Composables.applySetter(composer, setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash setter runs only on insertion or when the remembered value differs
                // from the current key hash.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    S6.q(keyHash, impl, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                Composables.applySetter(composer, setModifier, materialized)
                val scope = ColumnItemScope.instance
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // Weight 1.0 with fill false gives this box the column's remaining space without
                // forcing it to fill that space.
                val element = LayoutWeightElement(1.0f, false)
                val boxAlignment = Alignments.boxAlignment
                val boxPolicy = BoxPolicies.boxPolicy(boxAlignment, false)
                val weightKeyHash = impl.compoundKeyHash
                val weightLocals = impl.currentLocals()
                val weightMaterialized = ModifierMaterializer.materialize(composer, element)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Composables.applySetter(composer, setMeasurePolicy, boxPolicy)
                Composables.applySetter(composer, setLocals, weightLocals)
                if (impl.inserting || impl.rememberedValue() != weightKeyHash) {
                    S6.q(weightKeyHash, impl, weightKeyHash, setKeyHash)
                }
                Composables.applySetter(composer, setModifier, weightMaterialized)
                (first as ContentLambda).invoke(scope, composer, 6)
                // first, invoked just above with the column item scope, fills the weighted box;
                // this end closes that box while the column stays open.
                impl.end(true)
                // paddedModifier combines the empty modifier aligned by itemAlignment within the
                // column with ContentPaddings.standard.
                val paddedModifier = androidx.compose.foundation.layout.a_2.h(
                    scope.align(modifier, Alignments.itemAlignment),
                    ContentPaddings.standard,
                )
                val paddedPolicy = BoxPolicies.boxPolicy(boxAlignment, false)
                val paddedKeyHash = impl.compoundKeyHash
                val paddedLocals = impl.currentLocals()
                val paddedMaterialized = ModifierMaterializer.materialize(composer, paddedModifier)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Composables.applySetter(composer, setMeasurePolicy, paddedPolicy)
                Composables.applySetter(composer, setLocals, paddedLocals)
                if (impl.inserting || impl.rememberedValue() != paddedKeyHash) {
                    S6.q(paddedKeyHash, impl, paddedKeyHash, setKeyHash)
                }
                Composables.applySetter(composer, setModifier, paddedMaterialized)
                val tokenValue = Tokens.value
                val color = ThemeColors.color(composer, 26)
                val textStyle = TextStyles.style(composer, 10)
                val trailing = third as ContentLambda
                val leading = second as ContentLambda
                // second and third are wrapped together in one remembered PairContent under a
                // fixed key and shown with the theme colour and text style read just above.
                Providers.provideContentStyle(
                    color,
                    textStyle,
                    ComposableLambdas.remember(642347978, PairContent(leading, trailing, 3), composer),
                    composer,
                    384,
                )
                // The first end closes the padded box and the second closes the column, balancing
                // the three startNode calls.
                impl.end(true)
                impl.end(true)
                return Unit
            }

            6 -> {
                val composer = arg1 as ComposeHost
                val flags = Composables.updateFlags(7)
                val content = third as ContentLambda
                Panels.panel(first as PanelState, second as EmptyModifier, content, composer, flags)
                return Unit
            }

            7 -> {
                val composer = arg1 as ComposeHost
                val flags = Composables.updateFlags(1)
                Providers.observeLifecycle(first as v_2, second as (Any?) -> Any?, third as () -> Any?, composer, flags)
                return Unit
            }

            8 -> {
                val composer = arg1 as ComposeHost
                // Same skip check as bodies 2 and 5, with the operands of the and swapped.
                if ((3 and (arg2 as Number).toInt()) == 2) {
                    val impl = composer as ComposeHostImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val layoutModifier = androidx.compose.ui.layout.a_2.c(modifier, "Container")
                val stateClass = ValueState::class.java
                val state = first as ValueState
                // The draw lambda receives a reference to the state's value property together with
                // the padding, rather than a value read here.
                val valueRef = StatePropertyRef(0, 1, stateClass, state, "value", "getValue()Ljava/lang/Object;")
                val size = Dimensions.size
                val padding = second as PaddingSpec
                val drawModifier = androidx.compose.ui.draw.a_2.c(layoutModifier, DrawBlockLambda(valueRef, 28, padding))
                // A single box node carrying the container draw modifier holds third, invoked with
                // flags 0, and one end closes it.
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.boxAlignment, true)
                val impl = composer as ComposeHostImpl
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, drawModifier)
                val factory = NodeSetters.factory
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Composables.applySetter(composer, NodeSetters.setMeasurePolicy, boxPolicy)
                Composables.applySetter(composer, NodeSetters.setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    S6.q(keyHash, impl, keyHash, setKeyHash)
                }
                Composables.applySetter(composer, NodeSetters.setModifier, materialized)
                (third as ContentLambda).invoke(composer, 0)
                impl.end(true)
                return Unit
            }

            9 -> {
                val composer = arg1 as ComposeHost
                val flags = Composables.updateFlags(385)
                val content = third as ContentLambda
                Screens.content(first as Item, second as SaveableHolder, content, composer, flags)
                return Unit
            }

            else -> {
                // Starts an OffsetJob in the captured scope with the offset from arg1, the
                // animation and the item, then returns Unit.
                val offset = (arg1 as Number).toFloat()
                val item = third as Item
                val animation = second as AnimatedOffset
                val job = OffsetJob(offset, animation, item, null)
                Launcher.launch(first as Scope, null, null, job, 3)
                return Unit
            }
        }
    }
}
