/*
 * Renders several recurring-action UI bodies from one Function3 object: an action card, the detail
 * screen's edit and delete buttons, the action list with its loading and empty states, a detail
 * list, a completion prompt, a snooze card and a two-column action grid. Each constructor sets
 * screen and fills the untyped slots primary, secondary and tertiary. invoke casts those slots
 * back to the types its branch expects, so what a slot holds depends on screen. invoke gets an
 * optional PaddingValues receiver, a Composer and a changed-flags number. Each branch first tests
 * whether it may skip. It then emits layout nodes through the composer and caches click handlers
 * and list builders in remembered slots, rebuilding them only when their inputs change.
 */
package app.schedule.ui

import app.actions.ComposableLambdas as ActionButtonContents
import app.actions.RecurringActionClick as BoundActionCall
import app.actions.LazyListContent as ListContent
import app.action.ActionDetailsViewModel as RecurringActionDetailViewModel
import app.action.ActionsUiState as RecurringActionsState
import app.action.ActionsViewModel as RecurringActionsViewModel
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cards.SnoozeCards
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.ssvstudio.R
import completion.CompletionButtonContents
import components.ChipContent
import androidx.compose.foundation.lazy.grid.GridCells
import lists.LazyLists as LazyGrids
import icons.AppIcons
import java.time.LocalTime
import kotlin.reflect.KFunction
import app.lambdas.ComposableLambdas as ContentLambdas
import layout.Arrangements
import layout.RowPolicies as BoxPolicies
import layout.RowPolicies as ColumnPolicies
import androidx.compose.foundation.layout.PaddingValues
import layout.FixedContentPadding
import layout.RowPolicies
import app.layout.LayoutSpacers as Spacers
import lists.LazyLists
import material.Controls
import material.Controls as IconViews
import androidx.compose.material3.ColorScheme
import app.material.ColorSchemeKt as PaletteLocals
import material.Controls as ProgressIndicators
import material.Controls as Surfaces
import app.material.TextDefaults as TextViews
import androidx.compose.material3.Typography
import app.material.TypographyKt
import material.*
import node.NodeOps
import app.resources.StringResources as Strings
import androidx.compose.runtime.Composer
import app.composition.ComposeUtils as NodeUpdates
import runtime.*
import androidx.compose.runtime.State
import shape.RoundedShapes
import snooze.SnoozeState
import snooze.SnoozeViewModel
import style.TextAlignment
import theme.AppColors
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers
import app.schedule.ui.ActionHandler as ToggleHandler

/**
 * Composable content bodies of the recurring action screens; [screen] selects which body runs.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalComposeApi::class)
class RecurringActionScreens : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Picks the branch of invoke: 0 is the action card, 1 the edit and delete buttons, 2 the
     * action list, 3 the detail list, 4 the completion prompt and 5 the snooze card. Any value
     * outside 0–5, including the 6 set by the list constructor, goes to the grid branch.
     */
    val screen: Int
    /**
     * The three slots have no fixed meaning; each branch decides what they hold. For screen 4,
     * secondary holds the confirm callback and primary the decline callback. For screen 6,
     * secondary holds the add callback. A slot of the wrong type makes the matching cast in invoke
     * throw ClassCastException.
     */
    val secondary: Any?
    val primary: Any?
    val tertiary: Any?

    constructor(onEdit: Function1<*, *>, action: RecurringAction, viewModel: RecurringActionDetailViewModel) {
        // Screen 1 places onEdit in secondary, the action in primary and the view model in
        // tertiary, which is the layout branch 1 casts back from.
        this.screen = 1
        this.secondary = onEdit
        this.primary = action
        this.tertiary = viewModel
    }

    /**
     * Used for screens 0, 2, 3 and 5, where the caller must match each branch's casts. For 0:
     * primary RecurringAction, secondary toggle callback, tertiary caption String. For 2: primary
     * State, secondary (String) -> Unit, tertiary actions view model. For 3: primary action,
     * secondary Map<String, Boolean>, tertiary (String) -> Unit. For 5: primary (RecurringAction)
     * -> Unit, secondary SnoozeViewModel, tertiary snooze State.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, screen: Int) {
        this.screen = screen
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * The title goes to tertiary, onConfirm to secondary and onDecline to primary. Branch 4 reads
     * the slots the same crosswise way, so changing only one side would swap the two buttons'
     * actions.
     */
    constructor(title: String, onConfirm: Function0<*>, onDecline: Function0<*>) {
        this.screen = 4
        this.tertiary = title
        this.secondary = onConfirm
        this.primary = onDecline
    }

    /**
     * Screen 6 stores actions in primary, onAdd in secondary and onSelect in tertiary. No branch
     * is numbered 6, so invoke handles it in the else branch.
     */
    constructor(actions: List<*>, onSelect: Function1<*, *>, onAdd: Function0<*>) {
        this.screen = 6
        this.primary = actions
        this.tertiary = onSelect
        this.secondary = onAdd
    }

    /**
     * Dispatches on screen; every branch returns Unit, so the Function3 result carries no value.
     * Branches 0, 1 and 5 ignore receiver, while 2, 3, 4 and the default cast it to PaddingValues
     * and throw ClassCastException on anything else.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Each branch ends with its own return Unit, so nothing runs after the when.
        when (screen) {
            // Action card: title, category chip, time window and active toggle
            0 -> {
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                // Skips only when bit 0 is clear, bit 4 is set and the composer reports skipping.
                // For example, flags 16 gives 16 and 0x11 = 16, so the earlier output is kept.
                // Flags 17 gives 17 and flags 0 gives 0, so both rebuild the card.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shared base modifier: the spacers and the chip row below build on it, while
                    // the outer row adds 16dp horizontal and 14dp vertical padding.
                    val modifier = EmptyModifier.instance
                    val padded = modifier.padding(16.dp, 14.dp)
                    val verticalAlign = Alignments.centerVertically
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, verticalAlign, composer, 48)
                    val impl = composer
                    // The compound key hash and the local map are read before startNode and
                    // written into the node below, so they describe the position where the node is
                    // emitted.
                    val rowKey = impl.compoundKeyHash
                    val rowLocals = impl.currentCompositionLocalMap
                    val rowModifier = Modifiers.materialize(composer, padded)
                    val factory = NodeOps.factory
                    // On the first insertion createNode builds a new node; on later passes useNode
                    // reuses the existing one. Every startNode here is later matched by an
                    // end(true).
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setPolicy = NodeOps.setPolicy
                    NodeUpdates.set(composer, setPolicy, rowPolicy)
                    val setLocals = NodeOps.setLocals
                    NodeUpdates.set(composer, setLocals, rowLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is applied only when the node is new or differs from the hash
                    // remembered for it. Policy, locals and modifier are pushed through
                    // NodeUpdates.set on every pass.
                    if (impl.inserting || impl.rememberedValue() != rowKey) {
                        impl.updateRememberedValue(rowKey)
                        impl.apply(rowKey, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    NodeUpdates.set(composer, setModifier, rowModifier)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // The text column carries the only weight, 1.0f, in this row; the toggle
                    // emitted after the column has none.
                    val element = RowPolicies.weighted(1.0f)
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKey = impl.compoundKeyHash
                    val columnLocals = impl.currentCompositionLocalMap
                    val columnModifier = Modifiers.materialize(composer, element)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdates.set(composer, setPolicy, columnPolicy)
                    NodeUpdates.set(composer, setLocals, columnLocals)
                    if (impl.inserting || impl.rememberedValue() != columnKey) {
                        impl.updateRememberedValue(columnKey)
                        impl.apply(columnKey, setKeyHash)
                    }
                    NodeUpdates.set(composer, setModifier, columnModifier)
                    val action = primary as RecurringAction
                    val title = action.title
                    val typography = TypographyKt.LocalTypography
                    // Typography is read from LocalTypography through consume on each pass, so the
                    // title follows the current theme's cardTitle style.
                    val titleStyle = (impl.consume(typography) as Typography).cardTitle
                    TextViews.text(title, null, AppColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530)
                    val gap = 6f
                    Spacers.spacer(composer, modifier.height(gap.dp))
                    // The chip row spaces the category chip and the caption 8 apart. The chip's
                    // rounded shape reuses gap, 6, as its radius.
                    val chipRowPolicy = RowPolicies.rowPolicy(Arrangements.spaced(8f), verticalAlign, composer, 54)
                    val chipRowKey = impl.compoundKeyHash
                    val chipRowLocals = impl.currentCompositionLocalMap
                    val chipRowModifier = Modifiers.materialize(composer, modifier)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdates.set(composer, setPolicy, chipRowPolicy)
                    NodeUpdates.set(composer, setLocals, chipRowLocals)
                    if (impl.inserting || impl.rememberedValue() != chipRowKey) {
                        impl.updateRememberedValue(chipRowKey)
                        impl.apply(chipRowKey, setKeyHash)
                    }
                    NodeUpdates.set(composer, setModifier, chipRowModifier)
                    Surfaces.surface(null, RoundedShapes.rounded(gap), AppColors.chipBackground, 0L, 0.0f, 0.0f, null,
                        ContentLambdas.rememberLambda(1346645723, ChipContent(1, action), composer), composer, 12582912, 121)
                    val captionStyle = (impl.consume(typography) as Typography).caption
                    val secondaryColor = AppColors.textSecondary
                    // The caption is tertiary cast to String; for screen 0 this slot must hold the
                    // caption text.
                    TextViews.text(tertiary as String, null, secondaryColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 65530)
                    // Closes the chip row. The column opened before it closes after the time text,
                    // and the outer row closes after the toggle, which reverses the three
                    // startNode calls.
                    impl.end(true)
                    Spacers.spacer(composer, modifier.height(2f.dp))
                    val timeWindowStart: LocalTime? = action.timeWindowStart
                    val timeWindowEnd: LocalTime? = action.timeWindowEnd
                    // String templates call toString, so 08:00 and 09:30 give "08:00 – 09:30", and
                    // a null bound appears as the text null.
                    val timeWindow = "$timeWindowStart \u2013 $timeWindowEnd"
                    val timeStyle = (impl.consume(typography) as Typography).caption
                    TextViews.text(timeWindow, null, AppColors.textMuted, 0L, null, 0L, null, 0L, 0, false, 0, 0, timeStyle, composer, 0, 0, 65530)
                    impl.end(true)
                    val active = action.isActive
                    // Wraps the remembered handler in its own replace group. It is closed with
                    // end(false) because it is a group, not a node.
                    impl.startReplaceGroup(877814994)
                    val onToggle = secondary as Function0<*>
                    val toggleChanged = impl.changed(onToggle)
                    var remembered = impl.rememberedValue()
                    // A new ToggleHandler is built only on the first composition (Composer.Empty)
                    // or when onToggle is unequal to the stored one. Otherwise the same instance
                    // is passed on to Controls.toggle.
                    if (toggleChanged || remembered === Composer.Empty) {
                        remembered = ToggleHandler(onToggle as () -> Unit)
                        impl.updateRememberedValue(remembered)
                    }
                    val toggleHandler = remembered as Function1<*, *>
                    impl.end(false)
                    // The switch shows action.isActive and calls the remembered handler. Its
                    // colors are rebuilt by toggleColors on every pass.
                    Controls.toggle(active, toggleHandler, null, false,
                        Controls.toggleColors(AppColors.toggleThumbOn, AppColors.toggleTrackOn, AppColors.toggleThumbOff, AppColors.toggleTrackOff, AppColors.toggleBorder, composer), composer, 0)
                    impl.end(true)
                }
                return Unit
            }
            // Top bar actions of the detail screen: edit and delete
            1 -> {
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                // Uses the same skip test as branch 0: bit 0 clear and bit 4 set, with the
                // composer skipping.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer
                    impl.startReplaceGroup(1559695742)
                    val onEdit = secondary as Function1<*, *>
                    val editChanged = impl.changed(onEdit)
                    val action = primary as RecurringAction
                    // Non-short-circuit or, so both checks always run. Each changed or
                    // changedInstance call compares with, and updates, its own stored value;
                    // skipping one would shift every later read in this group.
                    val changedAny = editChanged or impl.changedInstance(action)
                    var remembered = impl.rememberedValue()
                    val empty = Composer.Empty
                    if (changedAny || remembered === empty) {
                        // Binds onEdit to this action (mode 0) so the edit button gets a
                        // no-argument click. It is rebuilt when onEdit is unequal to the stored
                        // one or the action is a different instance.
                        remembered = BoundActionCall(onEdit, action, 0)
                        impl.updateRememberedValue(remembered)
                    }
                    val editClick = remembered as Function0<*>
                    impl.end(false)
                    Controls.textButton(editClick, null, false, null, ActionButtonContents.secondLambda, impl, 196608, 30)
                    impl.startReplaceGroup(1559706554)
                    val viewModel = tertiary as RecurringActionDetailViewModel
                    val viewModelChanged = impl.changedInstance(viewModel)
                    var rememberedDelete = impl.rememberedValue()
                    if (viewModelChanged || rememberedDelete === empty) {
                        // The bound reference is cached per view model instance; a new view model
                        // instance produces a fresh reference.
                        rememberedDelete = viewModel::showDeleteDialog
                        impl.updateRememberedValue(rememberedDelete)
                    }
                    val deleteRef = rememberedDelete as KFunction<*>
                    impl.end(false)
                    // A bound reference to a no-argument function is also a Function0, so the cast
                    // from KFunction succeeds and the button calls showDeleteDialog directly.
                    Controls.textButton(deleteRef as Function0<*>, null, false, null, ActionButtonContents.thirdLambda, impl, 196608, 30)
                }
                return Unit
            }
            // Action list: loading indicator, empty state or the list itself
            2 -> {
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                // If bits 1–2 of flags are 0, changed(padding) adds 4 when padding differs or 2
                // when it is equal. Skipping needs flags and 0x13 to equal 18. Flags 16 with equal
                // padding becomes 18, so the branch may skip. With changed padding it becomes 20,
                // and 20 and 0x13 gives 16, so the body recomposes. Preset bits are used as given.
                if (((if ((flags and 6) == 0) flags or (if (composer.changed(padding)) 4 else 2) else flags) and 0x13) == 18
                    && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // Reads state.value inside composition. A Compose State read here subscribes
                    // this scope, so a new RecurringActionsState makes the branch run again.
                    val state = primary as State<*>
                    val loading = (state.value as RecurringActionsState).isLoading
                    val center = Alignments.center
                    // Loading is checked first: isLoading true shows only the spinner, even when
                    // actions is non-empty.
                    if (loading) {
                        val impl = composer
                        // Loading, empty and list each open a replace group under a different key.
                        // Switching between them replaces the earlier content rather than reusing
                        // its slots.
                        impl.startReplaceGroup(765992362)
                        val boxModifier = Modifier.fillMaxSize().padding(padding)
                        val boxPolicy = BoxPolicies.boxPolicy(center, false)
                        val boxKey = impl.compoundKeyHash
                        val boxLocals = impl.currentCompositionLocalMap
                        val materialized = Modifiers.materialize(impl, boxModifier)
                        val factory = NodeOps.factory
                        impl.startNode()
                        if (impl.inserting) {
                            impl.createNode(factory)
                        } else {
                            impl.useNode()
                        }
                        NodeUpdates.set(impl, NodeOps.setPolicy, boxPolicy)
                        NodeUpdates.set(impl, NodeOps.setLocals, boxLocals)
                        val setKeyHash = NodeOps.setKeyHash
                        if (impl.inserting || impl.rememberedValue() != boxKey) {
                            impl.updateRememberedValue(boxKey)
                            impl.apply(boxKey, setKeyHash)
                        }
                        NodeUpdates.set(impl, NodeOps.setModifier, materialized)
                        ProgressIndicators.progress(null, AppColors.accent, 0.0f, 0L, 0, impl, 0, 29)
                        // end(true) closes the box node and end(false) the replace group, the
                        // reverse of how they were opened.
                        impl.end(true)
                        impl.end(false)
                    } else {
                        val empty = (state.value as RecurringActionsState).actions.isEmpty()
                        val modifier = EmptyModifier.instance
                        if (empty) {
                            val impl = composer
                            impl.startReplaceGroup(766325984)
                            val boxModifier = Modifier.fillMaxSize().padding(padding)
                            val boxPolicy = BoxPolicies.boxPolicy(center, false)
                            val boxKey = impl.compoundKeyHash
                            val boxLocals = impl.currentCompositionLocalMap
                            val materialized = Modifiers.materialize(impl, boxModifier)
                            val factory = NodeOps.factory
                            impl.startNode()
                            if (impl.inserting) {
                                impl.createNode(factory)
                            } else {
                                impl.useNode()
                            }
                            val setPolicy = NodeOps.setPolicy
                            NodeUpdates.set(impl, setPolicy, boxPolicy)
                            val setLocals = NodeOps.setLocals
                            NodeUpdates.set(impl, setLocals, boxLocals)
                            val setKeyHash = NodeOps.setKeyHash
                            if (impl.inserting || impl.rememberedValue() != boxKey) {
                                impl.updateRememberedValue(boxKey)
                                impl.apply(boxKey, setKeyHash)
                            }
                            val setModifier = NodeOps.setModifier
                            NodeUpdates.set(impl, setModifier, materialized)
                            val centerHorizontally = Alignments.centerHorizontally
                            // The centered column holds the 48dp icon, the title and the subtitle,
                            // 12 apart; the outer box centers the column within the padded screen.
                            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.spaced(12f), centerHorizontally, impl, 54)
                            val columnKey = impl.compoundKeyHash
                            val columnLocals = impl.currentCompositionLocalMap
                            val columnModifier = Modifiers.materialize(impl, modifier)
                            impl.startNode()
                            if (impl.inserting) {
                                impl.createNode(factory)
                            } else {
                                impl.useNode()
                            }
                            NodeUpdates.set(impl, setPolicy, columnPolicy)
                            NodeUpdates.set(impl, setLocals, columnLocals)
                            if (impl.inserting || impl.rememberedValue() != columnKey) {
                                impl.updateRememberedValue(columnKey)
                                impl.apply(columnKey, setKeyHash)
                            }
                            NodeUpdates.set(impl, setModifier, columnModifier)
                            val icon = AppIcons.emptyIcon()
                            val mutedColor = AppColors.textMuted
                            IconViews.icon(icon, null, modifier.size(48.dp), mutedColor, impl, 432, 0)
                            val emptyTitle = Strings.stringResource(impl, R.string.actions_empty_title)
                            val typography = TypographyKt.LocalTypography
                            val titleStyle = (impl.consume(typography) as Typography).title
                            TextViews.text(emptyTitle, null, AppColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, impl, 0, 0, 65530)
                            val emptySubtitle = Strings.stringResource(impl, R.string.actions_empty_subtitle)
                            val bodyStyle = (impl.consume(typography) as Typography).body
                            // The subtitle uses the muted color, like the icon, and sets an
                            // explicit text alignment, which the title does not.
                            TextViews.text(emptySubtitle, null, mutedColor, 0L, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, impl, 0, 0, 65018)
                            // The two end(true) calls close the column and then the box;
                            // end(false) closes the replace group.
                            impl.end(true)
                            impl.end(true)
                            impl.end(false)
                        } else {
                            val impl = composer
                            impl.startReplaceGroup(767614747)
                            val listModifier = modifier.padding(padding)
                            val horizontal = 16f
                            val vertical = 12f
                            // The list content is inset 16 on the sides and 12 at top and bottom,
                            // with items 8 apart; the receiver padding is applied separately
                            // through listModifier.
                            val contentPadding = FixedContentPadding(horizontal, vertical, horizontal, vertical)
                            val spacing = Arrangements.spaced(8f)
                            impl.startReplaceGroup(1133148810)
                            val stateChanged = impl.changed(state)
                            val onOpen = secondary as (String) -> Unit
                            // changed(state) compares the State holder itself. A new value inside
                            // the same State does not rebuild the builder; only a different State
                            // instance, onOpen or view model instance does.
                            val changedAny = stateChanged or impl.changed(onOpen)
                            val viewModel = tertiary as RecurringActionsViewModel
                            val changedAll = changedAny or impl.changedInstance(viewModel)
                            var remembered = impl.rememberedValue()
                            if (changedAll || remembered === Composer.Empty) {
                                // Builds the list content (mode 0) from the State, the open
                                // callback and the view model; it is rebuilt only when one of
                                // these changes.
                                remembered = ListContent(state, onOpen, viewModel, 0)
                                impl.updateRememberedValue(remembered)
                            }
                            val content = remembered as Function1<*, *>
                            impl.end(false)
                            LazyLists.lazyColumn(listModifier, null, contentPadding, spacing, null, null, false, content, impl, 24960, 234)
                            impl.end(false)
                        }
                    }
                }
                return Unit
            }
            // Detail content list of one action
            3 -> {
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                if (((if ((flags and 6) == 0) flags or (if (composer.changed(padding)) 4 else 2) else flags) and 0x13) == 18
                    && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // The receiver padding comes first, then a fixed 16dp on each side, so the
                    // list never runs under the insets the caller passes.
                    val listModifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)
                    val impl = composer
                    impl.startReplaceGroup(-894411568)
                    val action = primary as RecurringAction
                    val actionChanged = impl.changedInstance(action)
                    // Generic types are erased, so this cast checks only that the value is a Map.
                    // Wrong key or value types fail later, where entries are read.
                    val details = secondary as Map<String, Boolean>
                    // changedInstance compares by identity, so a new map with equal contents still
                    // rebuilds the builder. onSelect is compared by equality through changed.
                    val changedAny = actionChanged or impl.changedInstance(details)
                    val onSelect = tertiary as (String) -> Unit
                    val changedAll = changedAny or impl.changed(onSelect)
                    var remembered = impl.rememberedValue()
                    if (changedAll || remembered === Composer.Empty) {
                        remembered = ListContent(action, details, onSelect)
                        impl.updateRememberedValue(remembered)
                    }
                    val content = remembered as Function1<*, *>
                    impl.end(false)
                    // Unlike branch 2, passes no content padding or item spacing; the only insets
                    // come from listModifier.
                    LazyLists.lazyColumn(listModifier, null, null, null, null, null, false, content, impl, 0, 254)
                }
                return Unit
            }
            // Completion prompt with confirm and decline buttons
            4 -> {
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                if (((if ((flags and 6) == 0) flags or (if (composer.changed(padding)) 4 else 2) else flags) and 0x13) == 18
                    && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = EmptyModifier.instance
                    // The column fills the screen, takes the receiver padding plus 32dp on each
                    // side and centers its children both ways.
                    val columnModifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 32.dp)
                    val centerHorizontally = Alignments.centerHorizontally
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.center, centerHorizontally, composer, 54)
                    val impl = composer
                    val columnKey = impl.compoundKeyHash
                    val columnLocals = impl.currentCompositionLocalMap
                    val materialized = Modifiers.materialize(composer, columnModifier)
                    val factory = NodeOps.factory
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdates.set(composer, NodeOps.setPolicy, columnPolicy)
                    NodeUpdates.set(composer, NodeOps.setLocals, columnLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != columnKey) {
                        impl.updateRememberedValue(columnKey)
                        impl.apply(columnKey, setKeyHash)
                    }
                    NodeUpdates.set(composer, NodeOps.setModifier, materialized)
                    val question = Strings.stringResource(composer, R.string.completion_did_you)
                    val typography = TypographyKt.LocalTypography
                    val questionStyle = (impl.consume(typography) as Typography).subheadline
                    val palette = PaletteLocals.LocalColorScheme
                    // Consumes LocalColorScheme and uses its emphasis color for the question. The
                    // "?" below uses the same color, so the two lines match around the title.
                    TextViews.text(question, null, (impl.consume(palette) as ColorScheme).emphasis, 0L, null, 0L, null, 0L, 0, false, 0, 0, questionStyle, composer, 0, 0,
                        65530)
                    Spacers.spacer(composer, modifier.height(8f.dp))
                    val headlineStyle = (impl.consume(typography) as Typography).headline
                    val centered = TextAlignment(3)
                    // The title is tertiary, set by the screen 4 constructor, shown in headline
                    // style with centered alignment.
                    TextViews.text(tertiary as String, null, 0L, 0L, null, 0L, centered, 0L, 0, false, 0, 0, headlineStyle, composer, 0, 0, 65022)
                    val markStyle = (impl.consume(typography) as Typography).subheadline
                    TextViews.text("?", null, (impl.consume(palette) as ColorScheme).emphasis, 0L, null, 0L, null, 0L, 0, false, 0, 0, markStyle, composer, 6, 0,
                        65530)
                    // 56 is used twice: as the gap above the buttons and as each button's height.
                    val buttonHeight = 56f
                    Spacers.spacer(composer, modifier.height(buttonHeight.dp))
                    val fillWidth: Modifier = Modifier.fillMaxWidth()
                    val confirmModifier = fillWidth.height(buttonHeight.dp)
                    val confirmContent = CompletionButtonContents.confirm
                    // secondary holds onConfirm and drives the primary button. primary holds
                    // onDecline and drives the secondary button below, as the screen 4 constructor
                    // assigns them.
                    Controls.primaryButton(secondary as Function0<*>, confirmModifier, false, null, null, null, null, null, confirmContent, composer, 805306416, 508)
                    Spacers.spacer(composer, modifier.height(16f.dp))
                    val declineModifier = fillWidth.height(buttonHeight.dp)
                    val declineContent = CompletionButtonContents.decline
                    Controls.secondaryButton(primary as Function0<*>, declineModifier, false, null, null, null, null, declineContent, composer, 805306416, 508)
                    // Closes the column opened for the prompt; this is the only node this branch
                    // emits directly.
                    impl.end(true)
                }
                return Unit
            }
            // Snooze card list item
            5 -> {
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val snoozeState = tertiary as State<*>
                    // activeAction, snoozedAction and snoozeUntil all come from state.value. Any
                    // new SnoozeState recomposes the card, because the State value is read here.
                    val activeAction = (snoozeState.value as SnoozeState).activeAction
                    val snoozedAction = (snoozeState.value as SnoozeState).snoozedAction
                    val snoozeUntil = (snoozeState.value as SnoozeState).snoozeUntil
                    val impl = composer
                    impl.startReplaceGroup(1705806442)
                    val viewModel = secondary as SnoozeViewModel
                    val viewModelChanged = impl.changedInstance(viewModel)
                    var remembered = impl.rememberedValue()
                    if (viewModelChanged || remembered === Composer.Empty) {
                        // The bound snoozeAction reference is cached per view model instance. The
                        // card gets a stable (RecurringAction) -> Unit until a different
                        // SnoozeViewModel arrives.
                        val snoozeRef = viewModel::snoozeAction
                        impl.updateRememberedValue(snoozeRef)
                        remembered = snoozeRef
                    }
                    val onSnooze = remembered as Function1<*, *>
                    impl.end(false)
                    // The card gets 16dp horizontal and 4dp vertical padding, which spaces
                    // consecutive cards in a list.
                    val cardModifier = EmptyModifier.instance.padding(16.dp, 4.dp)
                    // The card is a Kotlin composable; emit runs it with this composer.
                    impl.emit { SnoozeCards.snoozeCard(activeAction, snoozedAction, snoozeUntil, primary as (RecurringAction) -> Unit, onSnooze as (RecurringAction) -> Unit, cardModifier) }
                }
                return Unit
            }
            // Two-column grid of actions
            else -> {
                val padding = receiver as PaddingValues
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                if (((if ((flags and 6) == 0) flags or (if (composer.changed(padding)) 4 else 2) else flags) and 0x13) == 18
                    && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // Fixed(2) always gives two equal columns, whatever the screen width.
                    val columns = GridCells.Fixed(2)
                    val gridModifier = Modifier.fillMaxSize().padding(padding)
                    val edge = 16f
                    val contentPadding = FixedContentPadding(edge, edge, edge, edge)
                    val gap = 8f
                    val spacing = Arrangements.spaced(gap)
                    // Both directions use the same 8 gap, so rows and columns are spaced alike
                    // inside the 16 padding on every edge.
                    val crossSpacing = Arrangements.spaced(gap)
                    val impl = composer
                    impl.startReplaceGroup(2095412221)
                    val actions = primary as List<*>
                    // changedInstance compares by identity. A new list instance rebuilds the
                    // builder even when equal; items changed inside the same list instance do not.
                    val actionsChanged = impl.changedInstance(actions)
                    val onSelect = tertiary as (String) -> Unit
                    val changedAny = actionsChanged or impl.changed(onSelect)
                    val onAdd = secondary as Function0<*>
                    val changedAll = changedAny or impl.changed(onAdd)
                    var remembered = impl.rememberedValue()
                    if (changedAll || remembered === Composer.Empty) {
                        // Builds the grid content (mode 2) from actions, onSelect and onAdd; it is
                        // rebuilt only when the list instance or a callback changes.
                        remembered = ListContent(actions, onSelect, onAdd, 2)
                        impl.updateRememberedValue(remembered)
                    }
                    val content = remembered as Function1<*, *>
                    impl.end(false)
                    // Passes the fixed two-column cells, the padded full-size modifier, the 16
                    // content padding, both 8 spacings and the remembered content builder to
                    // verticalGrid.
                    LazyGrids.verticalGrid(columns, gridModifier, null, contentPadding, crossSpacing, spacing, null, false, content, impl, 1772544, 404)
                }
                return Unit
            }
        }
    }
}
