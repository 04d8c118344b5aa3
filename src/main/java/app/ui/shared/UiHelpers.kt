/*
 * Groups static helpers of three kinds. Layout constraint arithmetic builds, shifts, clamps and
 * bit-packs Compose `Constraints`. Small guards and wrappers cover rounding, null checks, lazy
 * values and raw coroutine starts, and one reads a SQLite index description. Composables draw
 * screens, a month calendar and form rows. Every constraint that is built, inflated, defaulted or
 * coerced as a whole goes through `createConstraints`, which validates the bounds and then calls
 * `packConstraints`. That packing sizes each dimension with `bitsForSize`. `calendarMonth` feeds
 * its cells one at a time into `calendarDayCell`.
 */
package app.ui.shared

import androidx.compose.runtime.currentComposer
import app.schedule.ui.RecurringActionScreens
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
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
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import calendar.dayMarkerColor
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.ssvstudio.R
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
import app.ui.util.completionTypeLabelRes
import app.home.CalendarDay
import app.home.cards.ActionInvoker
import app.home.cards.NavIconComposable
import app.home.TodayViewModel
import app.ui.actionedit.TodayScreenContent

/**
 * Base type whose subclasses supply lookups keyed by `ModifierLocal`; all shared behaviour sits in
 * the companion as static members.
 */
abstract class UiHelpers {

    /**
     * Returns whatever value the implementation holds for [key], or null; `contains` answers
     * whether a value exists for the same key.
     */
    abstract fun get(key: ModifierLocal<*>): Any?

    abstract fun contains(key: ModifierLocal<*>): Boolean

    companion object {
        const val DEFAULT_INDEX = 0
        const val KIND_DATE = 0
        const val KIND_NONE = 0
        const val KIND_TIME = 0

        /**
         * Mutable static slot shared by every caller of the companion; nothing here assigns it, so
         * it stays null until other code sets it.
         */
        @JvmField
        var primaryState: ImageVector? = null

        @JvmField
        var secondaryState: ImageVector? = null

        @JvmField
        var tertiaryState: ImageVector? = null

        /**
         * Creates a coroutine for [block] with [receiver] as its receiver, but does not start it;
         * the caller must resume the returned continuation with Unit, and [completion] receives
         * the final result.
         */
        @JvmStatic
        fun createContinuation(
            receiver: Continuation<Any?>,
            completion: Continuation<Any?>,
            block: suspend Continuation<Any?>.() -> Any?
        ): Continuation<Unit> {
            return block.createCoroutineUnintercepted(receiver, completion)
        }

        /**
         * The suppressions let this call the library's `enumEntries` overload that takes an array,
         * which is not public API.
         */
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        @JvmStatic
        fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntries<E> {
            return kotlin.enums.enumEntries(entries)
        }

        /**
         * Wraps [continuation] with the interceptor from its context, such as a dispatcher, or
         * returns it unchanged when the context has no interceptor.
         */
        @JvmStatic
        fun interceptedOrSelf(continuation: Continuation<Any?>): Continuation<Any?> {
            return continuation.intercepted()
        }

        /**
         * Writes [Unit] into an invalidation state so that its readers are notified again.
         */
        @JvmStatic
        fun setEmpty(state: MutableState<Unit>) {
            state.value = Unit
        }

        /**
         * Checks whether [size] lies within the bounds of [constraints].
         */
        @JvmStatic
        fun containsOffset(constraints: Constraints, size: IntSize): Boolean {
            return constraints.minWidth <= size.width && size.width <= constraints.maxWidth &&
                constraints.minHeight <= size.height && size.height <= constraints.maxHeight
        }

        /**
         * [mode] decides how concurrent first reads are handled; the initializer still runs at
         * most once under the synchronized mode.
         */
        @JvmStatic
        fun createLazyStateFor(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<Any?> {
            return lazy(mode, initializer)
        }

        @JvmStatic
        fun lazyOf(initializer: () -> Any?): Lazy<Any?> {
            return lazy(initializer)
        }

        /**
         * Runs [optionsBuilder] against a fresh `NavOptionsBuilder` and returns the built options.
         */
        @JvmStatic
        fun getName(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions {
            return navOptions(optionsBuilder)
        }

        /**
         * Offsets all bounds of [constraints]; bounded maximums move too and nothing drops below zero.
         */
        @JvmStatic
        fun inflateConstraints(
            horizontal: Int,
            vertical: Int,
            constraints: Constraints
        ): Constraints {
            val minWidth = (constraints.minWidth + horizontal).coerceAtLeast(0)
            var maxWidth = constraints.maxWidth
            // An unbounded maximum must stay `Int.MAX_VALUE`: adding to it would overflow or turn
            // "unbounded" into a finite size.
            if (maxWidth != Int.MAX_VALUE) {
                maxWidth = (maxWidth + horizontal).coerceAtLeast(0)
            }
            val minHeight = (constraints.minHeight + vertical).coerceAtLeast(0)
            var maxHeight = constraints.maxHeight
            if (maxHeight != Int.MAX_VALUE) {
                maxHeight = (maxHeight + vertical).coerceAtLeast(0)
            }
            // Both bounds move by the same amount and both are clamped at zero, so max stays at
            // least min and the checks in `createConstraints` pass.
            return createConstraints(minWidth, maxWidth, minHeight, maxHeight)
        }

        /**
         * Bit 1 of [defaultMask] replaces [horizontal] with 0, bit 2 replaces [vertical] with 0.
         */
        @JvmStatic
        fun inflateConstraintsDefaulted(
            horizontal: Int,
            vertical: Int,
            defaultMask: Int,
            constraints: Constraints
        ): Constraints {
            // Follows the default-argument mask convention: with mask 3, both offsets become 0 and
            // [constraints] comes back with the same bounds.
            return inflateConstraints(
                if (defaultMask and 1 != 0) 0 else horizontal,
                if (defaultMask and 2 != 0) 0 else vertical,
                constraints
            )
        }

        /**
         * Picks the item's extent along the scroll direction: its height in a vertically scrolling
         * grid, otherwise its width.
         */
        @JvmStatic
        fun mainAxisSize(item: LazyGridItemInfo, orientation: Orientation): Int {
            return if (orientation == Orientation.Vertical) item.size.height else item.size.width
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readIndexInfo(db: SupportSQLiteDatabase, indexName: String, unique: Boolean): TableInfo.Index? {
            db.query("PRAGMA index_xinfo(`$indexName`)").use { cursor ->
                val seqNoIndex = cursor.getColumnIndex("seqno")
                val cidIndex = cursor.getColumnIndex("cid")
                val nameIndex = cursor.getColumnIndex("name")
                val descIndex = cursor.getColumnIndex("desc")
                if (seqNoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                    // The index info columns are missing.
                    return null
                } else {
                    // Sorted maps keyed by seqno put names and sort orders in index position
                    // order, whatever order the cursor returns rows in.
                    val columns = sortedMapOf<Int, String>()
                    val orders = sortedMapOf<Int, String>()
                    while (cursor.moveToNext()) {
                        val cid = cursor.getInt(cidIndex)
                        // SQLite reports cid -1 for the rowid and -2 for an expression; neither
                        // has a column name to record.
                        if (cid < 0) {
                            // Rows with a negative column id are skipped.
                            continue
                        }
                        val seqNo = cursor.getInt(seqNoIndex)
                        val name = cursor.getString(nameIndex)
                        // The desc flag is 1 for a descending key column and 0 otherwise; it maps
                        // to the "DESC"/"ASC" strings stored in the index info.
                        val desc = cursor.getInt(descIndex) > 0
                        columns[seqNo] = name
                        orders[seqNo] = if (desc) "DESC" else "ASC"
                    }
                    // `columns` and `orders` share the same keys, so entry i of each list
                    // describes the same index position.
                    return TableInfo.Index(
                        indexName,
                        unique,
                        columns.values.toList(),
                        orders.values.toList()
                    )
                }
            }
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            // Values outside the Int range saturate rather than wrap: 3.0e9 gives `Int.MAX_VALUE`.
            // Only NaN is rejected.
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else if (value > 2147483647.0) {
                return Int.MAX_VALUE
            } else if (value < -2147483648.0) {
                return Int.MIN_VALUE
            }
            return Math.round(value).toInt()
        }

        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            // `Math.round(Float)` already saturates at the Int bounds, so only NaN needs an
            // explicit check.
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        @JvmStatic
        fun roundToLong(value: Double): Long {
            // `Math.round(Double)` saturates at the Long bounds; NaN would otherwise silently
            // become 0.
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Runs [self] right away on the current thread. The result is `COROUTINE_SUSPENDED` if the
         * block suspends; otherwise it is the block's value, and [completion] is not resumed in
         * that case.
         */
        @JvmStatic
        fun runSuspendBlock(
            self: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>
        ): Any? {
            return self.startCoroutineUninterceptedOrReturn(receiver, completion)
        }

        @JvmStatic
        @Composable
        fun homeScreen(
            onNavigateToCreate: () -> Unit,
            onNavigateToDetails: (Any?) -> Unit,
            viewModel: ActionsViewModel = hiltViewModel()
        ) {
            // The collected state object is passed on as is, so the list composable reads it and
            // recomposes when the view model emits.
            val pendingActions = viewModel.actionsState.collectAsState()
            // The floating button opens the create flow. The body gets the Scaffold padding so the
            // list does not draw under the button area.
            Scaffold(
                floatingActionButton = { CreateActionButton(onClick = onNavigateToCreate) },
                content = { padding ->
                    RecurringActionScreens(pendingActions, onNavigateToDetails, viewModel, 2).invoke(padding, currentComposer, 0)
                }
            )
        }

        @JvmStatic
        @Composable
        fun labeledSwitchRow(
            label: String,
            checked: Boolean,
            onToggle: () -> Unit
        ) {
            // The whole row is clickable and so is the checkbox, and both call the same
            // [onToggle]. The new checked value is ignored, so the caller must flip its own state.
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(checked = checked, onCheckedChange = { onToggle() })
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }

        @JvmStatic
        @Composable
        fun completionTypePicker(
            type: CompletionType?,
            onSelected: (CompletionType) -> Unit,
            modifier: Modifier = Modifier
        ) {
            Column(modifier = modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(R.string.label_completion_type),
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = MaterialTheme.typography.labelLarge
                )
                // `selectableGroup` marks the radio rows as one group for accessibility services,
                // so they are announced as a single choice.
                Column(modifier = Modifier.selectableGroup()) {
                    CompletionType.entries.forEach { option ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Options appear in `CompletionType` declaration order. A null [type]
                            // leaves every button unselected until the user picks one.
                            RadioButton(selected = option == type, onClick = { onSelected(option) })
                            Text(
                                text = stringResource(option.completionTypeLabelRes()),
                                modifier = Modifier.padding(start = 4.dp),
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun createConstraints(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int
        ): Constraints {
            // Min and max may be equal, which gives a fixed size. `Int.MAX_VALUE` as a maximum
            // means unbounded, and `packConstraints` handles it specially.
            require(maxWidth >= minWidth) { "maxWidth($maxWidth) must be >= than minWidth($minWidth)" }
            require(maxHeight >= minHeight) { "maxHeight($maxHeight) must be >= than minHeight($minHeight)" }
            require(minWidth >= 0 && minHeight >= 0) { "minWidth($minWidth) and minHeight($minHeight) must be >= 0" }
            return Constraints(packConstraints(minWidth, maxWidth, minHeight, maxHeight))
        }

        /**
         * Bit 2 of [defaultMask] makes the width unbounded, bit 8 the height. Minimums are always 0.
         */
        @JvmStatic
        fun createConstraintsWithDefaults(
            maxWidth: Int,
            maxHeight: Int,
            defaultMask: Int
        ): Constraints {
            // For example, mask 10 sets both bits 2 and 8, so the result is fully unbounded and
            // [maxWidth] and [maxHeight] are ignored.
            return createConstraints(
                0,
                if (defaultMask and 2 != 0) Int.MAX_VALUE else maxWidth,
                0,
                if (defaultMask and 8 != 0) Int.MAX_VALUE else maxHeight
            )
        }

        @JvmStatic
        @Composable
        fun sectionHeader(text: String, modifier: Modifier) {
            // The text is centred across the full width; [modifier] is applied before
            // `fillMaxWidth`, so callers can add padding around it.
            Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        @JvmStatic
        @Composable
        fun dayDetailScreen(
            onNavigateToCompletion: (Any?) -> Unit,
            viewModel: TodayViewModel = hiltViewModel()
        ) {
            val todayPrompts = viewModel.todayPrompts.collectAsState()
            // Uses the first configured locale. The formatter is rebuilt only when that locale
            // changes, not on every recomposition.
            val locale = LocalConfiguration.current.locales[0]
            val dateFormatter = remember(locale) { DateTimeFormatter.ofPattern("EEE, d MMMM", locale) }
            // Both header strings are resolved here in a composable context and passed down as
            // plain strings.
            val todayHeader = stringResource(R.string.home_today_header)
            val tomorrowHeader = stringResource(R.string.home_tomorrow_header)
            Scaffold(
                content = { padding ->
                    TodayScreenContent(
                        padding,
                        todayPrompts,
                        viewModel,
                        onNavigateToCompletion,
                        dateFormatter,
                        todayHeader,
                        tomorrowHeader
                    )
                }
            )
        }

        @JvmStatic
        @Composable
        fun dialogSurface(
            modifier: Modifier = Modifier,
            state: LazyListState = rememberLazyListState(),
            contentPadding: PaddingValues = PaddingValues(0.dp),
            verticalArrangement: Arrangement.Vertical = Arrangement.Top,
            horizontalAlignment: Alignment.Horizontal = Alignment.Start,
            flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
            userScrollEnabled: Boolean = true,
            content: LazyListScope.() -> Unit
        ) {
            // Passes every argument straight to `LazyColumn` and always lays out top to bottom,
            // since `reverseLayout` is fixed to false.
            LazyColumn(
                modifier = modifier,
                state = state,
                contentPadding = contentPadding,
                reverseLayout = false,
                verticalArrangement = verticalArrangement,
                horizontalAlignment = horizontalAlignment,
                flingBehavior = flingBehavior,
                userScrollEnabled = userScrollEnabled,
                content = content
            )
        }

        @JvmStatic
        @Composable
        fun bottomSheetSurface(
            modifier: Modifier,
            state: LazyListState,
            contentPadding: PaddingValues = PaddingValues(0.dp),
            horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
            verticalAlignment: Alignment.Vertical = Alignment.Top,
            flingBehavior: FlingBehavior,
            userScrollEnabled: Boolean = true,
            content: LazyListScope.() -> Unit
        ) {
            // The horizontal counterpart of `dialogSurface`. Here [state] and [flingBehavior] have
            // no defaults, so callers must supply them.
            LazyRow(
                modifier = modifier,
                state = state,
                contentPadding = contentPadding,
                reverseLayout = false,
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = verticalAlignment,
                flingBehavior = flingBehavior,
                userScrollEnabled = userScrollEnabled,
                content = content
            )
        }

        /**
         * Month grid with previous/next navigation, weekday labels and one row per week.
         * Null cells are rendered as empty placeholders.
         */
        @JvmStatic
        @Composable
        fun calendarMonth(
            yearMonth: YearMonth,
            cells: List<CalendarDay?>,
            canGoPrevious: Boolean,
            canGoNext: Boolean,
            onPrev: () -> Unit,
            onNext: () -> Unit,
            onDaySelected: (CalendarDay) -> Unit,
            modifier: Modifier
        ) {
            val locale = LocalConfiguration.current.locales[0]
            val monthFormatter = remember(locale) {
                DateTimeFormatter.ofPattern("LLLL yyyy", locale)
            }
            // `DayOfWeek.of(1..7)` runs Monday to Sunday, so [cells] must start at a Monday column
            // for numbers to line up with labels. Short names are cut to two characters, for
            // example "Mon" to "Mo".
            val dayLabels = remember(locale) {
                (1..7).map { day ->
                    DayOfWeek.of(day).getDisplayName(TextStyle.SHORT, locale).take(2)
                }
            }
            Column(modifier = modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A disabled button ignores taps, and the icon receives the same flag, so it
                    // can be drawn to match.
                    IconButton(
                        onClick = onPrev,
                        enabled = canGoPrevious
                    ) {
                        NavIconComposable(0, canGoPrevious).invoke(currentComposer, 0)
                    }
                    Text(
                        text = yearMonth.format(monthFormatter),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    IconButton(
                        onClick = onNext,
                        enabled = canGoNext
                    ) {
                        NavIconComposable(1, canGoNext).invoke(currentComposer, 0)
                    }
                }
                Row(modifier = Modifier.fillMaxWidth()) {
                    dayLabels.forEach { label ->
                        Text(
                            text = label,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
                // `chunked(7)` turns the flat list into weeks; each cell gets weight 1, so the
                // seven cells of a week share the row width equally.
                cells.chunked(7).forEach { week ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // A null day is still passed on, so the grid keeps an empty slot and the
                        // following days do not shift left.
                        week.forEach { day ->
                            calendarDayCell(
                                day = day,
                                onClick = ActionInvoker(day, onDaySelected) as () -> Unit,
                                modifier = Modifier.weight(1f)
                            )
                        }
                    }
                }
            }
        }

        /**
         * A single day of the month grid. Selected days use the primary colors, today uses the primary
         * container, dimmed days fade their text. A marker dot is drawn under the number when the day has one.
         */
        @JvmStatic
        @Composable
        fun calendarDayCell(
            day: CalendarDay?,
            onClick: () -> Unit,
            modifier: Modifier
        ) {
            // The placeholder uses the same square shape and 2 dp padding as a real cell, so it
            // takes exactly one cell's space.
            if (day == null) {
                Box(modifier = modifier.aspectRatio(1f).padding(2.dp))
                return
            }
            val isToday = day.isToday
            val isSelected = day.isSelected

            // Selected takes priority over today: a day that is both gets the primary fill, not
            // the container colour.
            val background = when {
                isSelected -> MaterialTheme.colorScheme.primary
                isToday -> MaterialTheme.colorScheme.primaryContainer
                else -> Color.Transparent
            }

            val textColor = when {
                isSelected -> MaterialTheme.colorScheme.onPrimary
                isToday -> MaterialTheme.colorScheme.primary
                // Future days that are neither today nor selected draw their number at half
                // opacity.
                day.isFuture -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                else -> MaterialTheme.colorScheme.onSurface
            }

            val markerColor = dayMarkerColor(day)

            Box(
                modifier = modifier
                    .aspectRatio(1f)
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(background)
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Bold marks a day that is today or selected; every other day uses normal
                    // weight.
                    Text(
                        text = day.date.dayOfMonth.toString(),
                        color = textColor,
                        fontWeight = if (!isToday && !isSelected) FontWeight.Normal else FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                    if (day.hasActions) {
                        // On a selected cell the dot switches to `onPrimary`, so it stays visible
                        // against the primary fill instead of using the marker colour.
                        Box(
                            modifier = Modifier
                                .padding(top = 1.dp)
                                .size(5.dp)
                                .clip(CircleShape)
                                .background(if (isSelected) MaterialTheme.colorScheme.onPrimary else markerColor)
                        )
                    } else {
                        // 6 dp matches the dot's 5 dp size plus its 1 dp top padding, so day
                        // numbers sit at the same height with or without a marker.
                        Spacer(modifier = Modifier.size(6.dp))
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun confirmationScreen(
            actionTitle: String,
            onYes: () -> Unit,
            onNotYet: () -> Unit,
            onBack: () -> Unit
        ) {
            // The top bar holds only the back action; the two answer callbacks go to the content
            // together with the title.
            Scaffold(
                topBar = { ConfirmationTopBar(onBack = onBack) },
                content = { padding ->
                    ConfirmationContent(padding, actionTitle, onYes, onNotYet)
                }
            )
        }

        /**
         * Returns the largest other-dimension value that still fits once this dimension's bucket
         * is used. A size below 8191 takes 13 bits, which leaves 18 bits, so the limit is 262142.
         */
        @JvmStatic
        fun constraintsMaxBucket(constrainedSize: Int): Int {
            return if (constrainedSize < 8191) {
                262142
            } else if (constrainedSize < 32767) {
                65534
            } else if (constrainedSize < 65535) {
                // Sizes from 65535 up to 262142 fall to the final branch and leave 13 bits (8190);
                // 262143 and above cannot be stored at all.
                32766
            } else if (constrainedSize >= 262143) {
                throw IllegalArgumentException("Can't represent a size of $constrainedSize in Constraints")
            } else {
                8190
            }
        }

        @JvmStatic
        fun bitsForSize(constrainedSize: Int): Int {
            if (constrainedSize < 8191) {
                return 13
            } else if (constrainedSize < 32767) {
                return 15
            } else if (constrainedSize < 65535) {
                return 16
            } else if (constrainedSize < 262143) {
                return 18
            }
            return 255
        }

        @JvmStatic
        fun checkNotSet(value: Any?, keyClass: Class<*>) {
            if (value == null) {
                throw IllegalStateException(keyClass.canonicalName + " must be set")
            }
        }

        /**
         * Throws `NullPointerException` when a value meant to come from a non-nullable provider is
         * null.
         */
        @JvmStatic
        fun checkProvidesNotNull(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Coerces [size] into the bounds of [constraints].
         */
        @JvmStatic
        fun coerceOffset(constraints: Constraints, size: IntSize): IntSize {
            // Out-of-range sizes snap to the nearest bound: width 150 under max 100 becomes 100,
            // and width 5 under min 20 becomes 20.
            return IntSize(
                size.width.coerceIn(constraints.minWidth, constraints.maxWidth),
                size.height.coerceIn(constraints.minHeight, constraints.maxHeight)
            )
        }

        /**
         * Clamps each bound of [inner] into [outer]. With outer 0..100 and inner 50..200, the
         * width result is 50..100.
         */
        @JvmStatic
        fun coerceConstraints(outer: Constraints, inner: Constraints): Constraints {
            return createConstraints(
                inner.minWidth.coerceIn(outer.minWidth, outer.maxWidth),
                inner.maxWidth.coerceIn(outer.minWidth, outer.maxWidth),
                inner.minHeight.coerceIn(outer.minHeight, outer.maxHeight),
                inner.maxHeight.coerceIn(outer.minHeight, outer.maxHeight)
            )
        }

        @JvmStatic
        fun coerceHeight(height: Int, inner: Constraints): Int {
            return height.coerceIn(inner.minHeight, inner.maxHeight)
        }

        @JvmStatic
        fun coerceWidth(width: Int, inner: Constraints): Int {
            return width.coerceIn(inner.minWidth, inner.maxWidth)
        }

        /**
         * `neverEqualPolicy` makes every write count as a change, even though the only value ever
         * written is Unit; see `setEmpty`.
         */
        @JvmStatic
        fun createEmptyState(): MutableState<Unit> {
            return mutableStateOf(Unit, neverEqualPolicy())
        }

        /**
         * Packs the four bounds into one Long. The two low bits select how many bits the width and height
         * get; maximums are stored plus one, so an unbounded maximum is stored as 0.
         */
        @JvmStatic
        fun packConstraints(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int
        ): Long {
            // An unbounded maximum takes no bits, so only the minimum decides how many bits that
            // dimension needs.
            val heightValue = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val bitsForHeight: Int = bitsForSize(heightValue)
            val widthValue = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val bitsForWidth: Int = bitsForSize(widthValue)
            // The two dimensions share 31 bits of the Long, so a 13-bit width can pair with at
            // most an 18-bit height.
            if (bitsForHeight + bitsForWidth > 31) {
                throw IllegalArgumentException(
                    "Can't represent a width of " + widthValue + " and height of " + heightValue + " in Constraints"
                )
            }
            // Adding one maps `Int.MAX_VALUE` to `Int.MIN_VALUE`. Shifting that right by 31 gives
            // -1, and its inverse 0 masks the value to 0. Any non-negative maximum keeps its value
            // plus one.
            val maxWidthPlusOne = maxWidth + 1
            val storedMaxWidth = maxWidthPlusOne and (maxWidthPlusOne shr 31).inv()
            val maxHeightPlusOne = maxHeight + 1
            val storedMaxHeight = maxHeightPlusOne and (maxHeightPlusOne shr 31).inv()
            // The two-bit code in the low bits records the width bucket: 0 for 13 bits, 1 for 15,
            // 2 for 16 and 3 for 18.
            val typeInfo: Int = when (bitsForWidth) {
                13 -> 0
                18 -> 3
                15 -> 1
                16 -> 2
                else -> 0
            }
            // Gives 0, 2, 3 or 5 extra bits for codes 0 to 3. Added to 15, this places min height
            // right after the 2 type bits and the min width. With a 16-bit width, min height
            // starts at bit 18.
            val heightOffset: Int = ((typeInfo and 2) shr 1) * 3 + ((typeInfo and 1) shl 1)
            // Layout from the low end: type code, min width from bit 2, min height from bit 15
            // plus the offset, max width plus one from bit 33, and max height plus one from bit 46
            // plus the offset.
            return (storedMaxWidth.toLong() shl 33) or
                (typeInfo.toLong() or (minWidth.toLong() shl 2)) or
                (minHeight.toLong() shl (heightOffset + 15)) or
                (storedMaxHeight.toLong() shl (heightOffset + 46))
        }
    }
}
