/*
 * Groups stand-alone helpers for Compose text selection, lazy-layout scrolling, semantics
 * traversal, draw caching and Room schema reading. None of them keeps state between calls; each
 * takes everything it needs as arguments. The Compose functions keep objects across recompositions
 * with remember, so their keys decide when a new object is built. visitSemanticsNodes calls itself
 * to track nesting depth, and readForeignKeys consumes the cursor it is given.
 */
package app.ui.shared

// Library-internal bodies moved out of app/ui/shared/UiHelpers.kt (companion statics), unchanged.
import app.action.ActionsViewModel
import android.database.Cursor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsModifierLocal
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandle
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawModifierNode
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.scrollcapture.ScrollCaptureCandidate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import androidx.room.util.ForeignKeyWithSequence
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import calendar.dayMarkerColor
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.ssvstudio.R
import drawing.DrawCacheBuilder
import java.io.IOException
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.enums.EnumEntries
import kotlinx.coroutines.CoroutineScope
import labels.labelResFor
import app.policy.wire.Outcome
import app.policy.wire.PromptPolicy
import app.home.CalendarDay
import app.home.TodayViewModel

object UiHelpersLibraryParts {

        /**
         * Checks if the handle position lies within the visible bounds of the text field, edges included.
         */
        @JvmStatic
        fun isPointWithinLayout(manager: TextFieldSelectionManager, isStartHandle: Boolean): Boolean {
            // Without layout coordinates, the handle counts as outside.
            val layoutCoordinates = manager.state?.layoutCoordinates ?: return false
            // getHandlePosition and visibleBounds are compared directly, so both must be in the
            // text field's own coordinate space.
            val bounds = layoutCoordinates.visibleBounds()
            val position = manager.getHandlePosition(isStartHandle)
            return bounds.left <= position.x && position.x <= bounds.right &&
                bounds.top <= position.y && position.y <= bounds.bottom
        }

        /**
         * When enabled, appends a LazyLayoutBeyondBoundsModifierLocal built from the state and
         * info, so requests to lay out items beyond the visible bounds reach this lazy layout.
         * layoutDirection and orientation decide which directions the local answers.
         */
        @JvmStatic
        @Composable
        fun scrollableModifier(
            modifier: Modifier,
            state: LazyLayoutBeyondBoundsState,
            beyondBoundsInfo: LazyLayoutBeyondBoundsInfo,
            layoutDirection: LayoutDirection,
            orientation: Orientation,
            enabled: Boolean
        ): Modifier {
            // When disabled, the modifier is returned untouched and nothing is remembered.
            if (!enabled) {
                return modifier
            }
            // The local is rebuilt only when one of these keys changes.
            val beyondBoundsModifier = remember(state, beyondBoundsInfo, false, layoutDirection, orientation) {
                // The constant false in the key list never changes, so only the other four keys
                // can cause a new local to be built.
                LazyLayoutBeyondBoundsModifierLocal(state, beyondBoundsInfo, layoutDirection, orientation)
            }
            return modifier.then(beyondBoundsModifier)
        }

        /**
         * Turns each row of a foreign-key listing cursor, with columns id, seq, from and to, into
         * one ForeignKeyWithSequence. A composite key gives several rows that share an id and have
         * increasing seq.
         */
        @JvmStatic
        fun readForeignKeys(cursor: Cursor): List<ForeignKeyWithSequence> {
            // Column indexes are looked up once before the loop and every row is then read by
            // position, so the cursor must contain all four columns.
            val idCol = cursor.getColumnIndex("id")
            val seqCol = cursor.getColumnIndex("seq")
            val tableCol = cursor.getColumnIndex("from")
            val toCol = cursor.getColumnIndex("to")

            val list = mutableListOf<ForeignKeyWithSequence>()
            // Reading starts from the cursor's current position, so the cursor must sit before the
            // first row. The cursor is left open for the caller.
            while (cursor.moveToNext()) {
                val id = cursor.getInt(idCol)
                val seq = cursor.getInt(seqCol)
                // The from value is passed as def and the to value as actualTable, in constructor
                // order id, seq, from, to.
                val def = cursor.getString(tableCol)
                val actualTable = cursor.getString(toCol)
                list.add(ForeignKeyWithSequence(id, seq, def, actualTable))
            }
            // The list comes back in ForeignKeyWithSequence's natural order, not cursor order.
            return list.sorted()
        }

        /**
         * Walks the semantics tree below [fromNode] and reports every visible, enabled node that can be
         * scrolled vertically by offset. Children of a reported node are visited with a deeper [depth].
         */
        @JvmStatic
        fun visitSemanticsNodes(
            fromNode: SemanticsNode,
            depth: Int,
            onCandidate: (ScrollCaptureCandidate) -> Unit
        ) {
            // Only the direct children of fromNode seed the stack, so fromNode itself is never
            // checked or reported.
            val toVisit = mutableVectorOf<SemanticsNode>()
            toVisit.addAll(fromNode.getChildren(false, false))
            while (toVisit.isNotEmpty()) {
                // Taking from the end uses the vector as a stack, so the walk is depth-first.
                val node = toVisit.removeAt(toVisit.size - 1)
                // Skipping before any children are pushed drops the whole subtree of a hidden or
                // disabled node.
                if (!node.isVisible) {
                    continue
                }
                if (node.unmergedConfig.contains(SemanticsProperties.Disabled)) {
                    continue
                }
                // A visible, enabled node must have a coordinator; one without it throws rather
                // than being skipped.
                val coordinator = node.findCoordinatorToGetBounds()
                    ?: throw IllegalStateException("Expected semantics node to have a coordinator.")
                // Bounds are taken in root coordinates, so candidates found at any nesting level
                // are measured against the same surface.
                val boundsInRoot = coordinator.boundsInRoot()
                val bounds = IntRect(
                    Math.round(boundsInRoot.left),
                    Math.round(boundsInRoot.top),
                    Math.round(boundsInRoot.right),
                    Math.round(boundsInRoot.bottom)
                )
                // Bounds are rounded first, so a node spanning 10.2 to 10.4 becomes empty and is
                // skipped along with its subtree.
                if (bounds.left >= bounds.right || bounds.top >= bounds.bottom) {
                    continue
                }
                val onScroll = node.unmergedConfig.getOrNull(SemanticsActions.ScrollByOffset)
                val scrollRange = node.unmergedConfig.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
                // A candidate needs both the scroll action and a vertical range with a positive
                // maximum; a maximum of 0 means nothing to scroll.
                if (onScroll != null && scrollRange != null && scrollRange.maxValue() > 0f) {
                    // Depth counts nested candidates. For example, starting at depth 0, a
                    // scrollable list is reported with depth 1 and a scrollable list inside it is
                    // reported with depth 2.
                    onCandidate(ScrollCaptureCandidate(node, depth + 1, bounds, coordinator))
                    // A candidate's children are searched by this call instead of being pushed
                    // onto the stack, so no node is visited twice.
                    visitSemanticsNodes(node, depth + 1, onCandidate)
                    continue
                }
                // Children of a node that is not a candidate are searched at the same depth.
                toVisit.addAll(node.getChildren(false, false))
            }
        }

        /**
         * Draws one selection handle of a text field and sends its drag gestures to the manager's
         * handle observer. The observer and the offset provider are remembered per manager and
         * handle side, so recompositions with the same pair keep the same gesture input.
         * handlesCrossed is read from the current selection on every composition, so the handle's
         * shape follows a reversed selection.
         */
        @JvmStatic
        @Composable
        fun selectableItem(
            isStartHandle: Boolean,
            direction: ResolvedTextDirection,
            manager: TextFieldSelectionManager
        ) {
            val observer = remember(isStartHandle, manager) {
                manager.handleDragObserver(isStartHandle)
            }
            val offsetProvider = remember(manager, isStartHandle) {
                // The provider asks for the handle position each time it is called, not at
                // composition, so handle moves are picked up without building a new provider.
                OffsetProvider { manager.getHandlePosition(isStartHandle) }
            }
            val handlesCrossed = manager.value.selection.reversed
            // A zero minimum touch target leaves the handle at its drawn size.
            SelectionHandle(
                offsetProvider = offsetProvider,
                isStartHandle = isStartHandle,
                direction = direction,
                handlesCrossed = handlesCrossed,
                minTouchTargetSize = DpSize.Zero,
                modifier = Modifier.pointerInput(observer) {
                    // pointerInput restarts the detector only when its observer key changes, which
                    // happens only when the remembered observer is rebuilt.
                    detectDownAndDragGesturesWithObserver(observer)
                }
            )
        }

        /**
         * Returns a new CacheDrawModifierNode on every call, with a DrawCacheBuilder made from
         * scope as its cache-building block; nothing is shared between calls.
         */
        @JvmStatic
        fun wrapInState(scope: CoroutineScope): CacheDrawModifierNode {
            return CacheDrawModifierNode(DrawCacheBuilder(scope))
        }

}
