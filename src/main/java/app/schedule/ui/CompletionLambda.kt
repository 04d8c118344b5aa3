/*
 * Renders one of six composable screen bodies through a single three-argument function object,
 * where the integer kind picks the body and the untyped receiver and argument are cast to whatever
 * that body needs. The six bodies are selection chips, a ready screen, a quick-check prompt, a
 * label-and-answer card body, a history entry sheet, and a link-state screen. Every body gets a
 * layout scope or inner padding, the Composer, and change flags. It skips itself when the flags
 * and the composer allow, and otherwise usually builds a column layout node by hand before
 * emitting children. Click callbacks are cached in the composition's slot table and rebuilt only
 * when their inputs change. The history body parses a JSON payload and creates new kind 3
 * instances for each answer card, so those two kinds work together.
 */
@file:OptIn(InternalComposeApi::class, ExperimentalLayoutApi::class)

package app.schedule.ui

import layout.Paddings
import layout.Sizes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import com.tordator.ssvstudio.R
import app.completion.CompletionUiState
import app.completion.ActionCompletionViewModel as CompletionViewModel
import completionui.CompletionAction
import completionui.QuickCheckContent
import completionui.ReadyContent
import androidx.compose.ui.text.font.FontWeight
import app.history.HistoryRecord as HistoryEntry
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.reflect.KFunction
import app.lambdas.ComposableLambdas
import androidx.compose.foundation.layout.Arrangement
import app.layout.ColumnKt as ColumnPolicies
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import app.layout.LayoutSpacers as Spacers
import marks.ReadyIcon
import materialkit.ButtonPalettes
import materialkit.Chips
import androidx.compose.material3.ColorScheme
import app.material.ColorSchemeKt
import materialkit.MaterialWidgets
import androidx.compose.material3.Shapes
import app.material.ShapesKt
import app.material.TextDefaults
import androidx.compose.material3.Typography
import materialkit.bodyStyle
import materialkit.buttonShape
import materialkit.cardShape
import materialkit.headingColor
import materialkit.headingStyle
import materialkit.highlightColor
import materialkit.itemTitleStyle
import materialkit.labelStyle
import materialkit.promptStyle
import materialkit.titleStyle
import app.material.TypographyKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.runtime.ComposeUiNodeCompanion as NodeOps
import org.json.JSONObject
import palette.AppColors
import app.actions.TaggedFunction1 as JsonEntryMapper
import placeholders.NoAnswers
import app.component.ActionFunction as BoundReference
import app.proxy.Composables as StringResources
import app.composition.ComposeUtils as NodeUpdates
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import runtime.end
import app.proxy.Composables as ScrollSupport
import feature.link.ConfirmAccount as AwaitingConfirmation
import feature.link.Disconnected
import feature.link.Failed as LinkFailed
import feature.link.LinkState
import feature.link.Connected as Linked
import feature.link.Starting as Pending
import feature.link.LinkViewModel as TelegramLinkViewModel
import telegramui.TelegramCards
import androidx.compose.ui.text.style.TextAlign

/**
 * Function object whose behaviour is fixed at construction: kind picks the body, and receiver and
 * argument carry that body's inputs. Each body casts them to a concrete type, so a receiver or
 * argument of the wrong type throws ClassCastException on the first composition that reaches the
 * cast.
 */
class CompletionLambda(
    val receiver: Any,
    val kind: Int,
    val argument: Any,
) : Function3<Any, Any, Any, Any> {

    /**
     * Called by the composition with three values: a scope or padding value, the Composer, and an
     * Int of change flags. Each branch returns Unit and, apart from the chip branch, balances its
     * own node and replace groups before returning. The composition relies on that balance to keep
     * slot positions aligned between passes.
     */
    override fun invoke(input: Any, composerArg: Any, flagsArg: Any): Any {
        // kind selects the content: 0 selection chips, 1 ready screen, 2 quick check,
        // 3 answer card body, 4 history sheet, any other value the Telegram link screen
        when (kind) {
            // Selection chips. receiver must be a Set holding the 1-based numbers of the chosen
            // labels, and argument must be a one-argument callback that the chip's click handler
            // wraps.
            0 -> {
                val flowScope = input as FlowRowScope
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                val composerImpl = composer
                // The body skips when flags masked with 0x11 equals 16 and the composer reports
                // skipping. For example, flags 16 gives 16 and 0x11 = 16, so the body skips; flags
                // 17 gives 17, so all chips are emitted again.
                if ((flags and 0x11) == 16 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    // Numbers are 1-based. The label at index 0 becomes number 1, and its chip
                    // shows as selected only when receiver contains the Int 1.
                    SelectionLabels.labels.forEachIndexed { index, item ->
                        val number = index + 1
                        val label = item as String
                        val selected = (receiver as Set<Any?>).contains(number)
                        // The replace group holds this item's remembered click handler. Its fixed
                        // key keeps the slot for each iteration in a predictable place, and the
                        // group is closed again before the chip is emitted.
                        composerImpl.startReplaceGroup(-1768885793)
                        val onToggle = argument as Function1<*, *>
                        // The cached handler is rebuilt when the toggle callback or the number
                        // differs from the previous composition, or when the slot is still
                        // Composer.Empty on first composition. Otherwise the same IndexedCallback
                        // instance is reused, which lets the chip see an unchanged lambda.
                        val invalid = composerImpl.changed(onToggle) or composerImpl.changed(number)
                        var remembered = composerImpl.rememberedValue()
                        if (invalid || remembered === Composer.Empty) {
                            // IndexedCallback stores the item number and the toggle callback
                            // together, so clicking a chip hands its own number to the callback.
                            remembered = IndexedCallback(number, 1, onToggle)
                            composerImpl.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        // Closes the remember group opened above. The chip itself is emitted after
                        // this, outside that group.
                        composerImpl.end(false)
                        // The chip label is a remembered composable lambda that wraps LabelContent
                        // for this item's text. Its content is rebuilt through ComposableLambdas
                        // rather than inline.
                        Chips.filterChip(selected, onClick, ComposableLambdas.rememberLambda(-78863054, LabelContent(label, 0), composerImpl), null, false, null, null, null,
                            null, composerImpl, 384, 4088)
                    }
                }
                return Unit
            }
            // Ready screen. receiver is the title string and argument is the click callback for
            // the single full-width button.
            1 -> {
                val padding = input as PaddingValues
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                val composerImpl = composer
                // When the padding's change bits (mask 6) are unset, composer.changed(padding)
                // fills them in: 4 if changed, 2 if not. The body skips only when the result
                // masked with 0x13 equals 18. For example, flags 16 with unchanged padding becomes
                // 18 and skips; flags 16 with changed padding becomes 20, masks to 16, and
                // recomposes.
                if ((((if ((flags and 6) == 0) flags or (if (composerImpl.changed(padding)) 4 else 2) else flags) and 0x13) == 18)
                    && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // Applies the scaffold's inner padding to a full-size modifier first, then a
                    // further padding of 32. The order means the extra padding sits inside the
                    // scaffold insets.
                    val columnModifier = Paddings.padding(
                        Paddings.padding(Sizes.fillMaxSize, padding),
                        32f, 0.0f, 2)
                    val horizontalAlignment = Alignment.CenterHorizontally
                    // The column is centred both vertically (Arrangement.Center) and horizontally,
                    // so the icon, texts and button are stacked around the middle of the screen.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Center, horizontalAlignment, composer, 54)
                    val keyHash = composerImpl.compoundKeyHash
                    val locals = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val factory = NodeOps.Constructor
                    // The node group is opened here and closed by end(true) at the bottom of the
                    // branch. The composer creates a fresh layout node when inserting and
                    // otherwise reuses the existing one, so the setters that follow apply to
                    // whichever node is current.
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdates.set(composer, NodeOps.SetMeasurePolicy, measurePolicy)
                    NodeUpdates.set(composer, NodeOps.SetResolvedCompositionLocals, locals)
                    val setKeyHash = NodeOps.SetCompositeKeyHash
                    // The compound key hash is written to the node only on insertion or when the
                    // cached value differs. On an ordinary recomposition with the same key, the
                    // update is skipped.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash)
                        composerImpl.apply(keyHash, setKeyHash as Any?.(Int) -> Unit)
                    }
                    NodeUpdates.set(composer, NodeOps.SetModifier, materialized)
                    val accent = AppColors.accent
                    // The ready mark icon is drawn at size 48 in the accent colour. The same
                    // accent colour is reused for the button background below.
                    ReadyIcon.render(null, 48f, accent, composer, 48)
                    Spacers.spacer(composer, Sizes.height(modifier, 28f))
                    val typographyLocal = TypographyKt.LocalTypography
                    // Each text style is read from LocalTypography at the point of use, so a theme
                    // change recomposes this body with the new style.
                    val titleStyle = (composerImpl.consume(typographyLocal) as Typography).titleStyle
                    val primaryText = AppColors.primaryText
                    val centered = TextAlign.Center
                    // The title is centred and drawn in primaryText. primaryText is also the
                    // button's content colour, so the title and the button label match.
                    TextDefaults.text(receiver as String, null, primaryText, 0L, null, 0L, centered, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65018)
                    Spacers.spacer(composer, Sizes.height(modifier, 8f))
                    val readyMark = StringResources.stringResource(composer, R.string.completion_ready_mark)
                    val bodyStyle = (composerImpl.consume(typographyLocal) as Typography).bodyStyle
                    TextDefaults.text(readyMark, null, AppColors.secondaryText, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65018)
                    // The value 52 sets both the gap above the button and the button's own height.
                    val buttonHeight = 52f
                    Spacers.spacer(composer, Sizes.height(modifier, buttonHeight))
                    // The button colours pair accent as background with primaryText as content.
                    // The other colour slots are passed as 0L.
                    val buttonColors = ButtonPalettes.colors(accent, primaryText, 0L, 0L, composer, 12)
                    val buttonShape = (composerImpl.consume(ShapesKt.LocalShapes) as Shapes).buttonShape
                    val buttonModifier = Sizes.height(Sizes.fillMaxWidth, buttonHeight)
                    val buttonLabel = ReadyContent.buttonLabel
                    // Clicking the button invokes argument cast to a no-argument function. The
                    // button fills the width at the 52 height, uses the theme's buttonShape, and
                    // shows ReadyContent.buttonLabel.
                    MaterialWidgets.button(argument as Function0<*>, buttonModifier, false, buttonShape, buttonColors, null, null, null, buttonLabel, composer, 805306416, 484)
                    // Closes the node group started above. Every branch that opens a layout node
                    // ends it with end(true).
                    composerImpl.end(true)
                }
                return Unit
            }
            // Quick check. receiver is the completion view model, and argument is a State whose
            // value must be a CompletionUiState with a non-null action.
            2 -> {
                val padding = input as PaddingValues
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                val composerImpl = composer
                // Same skip rule as the ready screen: the padding's change bits are filled in when
                // missing, and the body skips only when flags masked with 0x13 equals 18 while
                // skipping.
                if ((((if ((flags and 6) == 0) flags or (if (composerImpl.changed(padding)) 4 else 2) else flags) and 0x13) == 18)
                    && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val columnModifier = Paddings.padding(
                        Paddings.padding(Sizes.fillMaxSize, padding),
                        32f, 0.0f, 2)
                    val horizontalAlignment = Alignment.CenterHorizontally
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Center, horizontalAlignment, composer, 54)
                    val keyHash = composerImpl.compoundKeyHash
                    val locals = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val factory = NodeOps.Constructor
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdates.set(composer, NodeOps.SetMeasurePolicy, measurePolicy)
                    NodeUpdates.set(composer, NodeOps.SetResolvedCompositionLocals, locals)
                    val setKeyHash = NodeOps.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash)
                        composerImpl.apply(keyHash, setKeyHash as Any?.(Int) -> Unit)
                    }
                    NodeUpdates.set(composer, NodeOps.SetModifier, materialized)
                    // The heading colour comes from the current colour scheme rather than
                    // AppColors, so it follows the theme.
                    val heading = StringResources.stringResource(composer, R.string.completion_quick_check)
                    val typographyLocal = TypographyKt.LocalTypography
                    val headingStyle = (composerImpl.consume(typographyLocal) as Typography).headingStyle
                    TextDefaults.text(heading, null, (composerImpl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).headingColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 0, 0,
                        65530)
                    Spacers.spacer(composer, Sizes.height(modifier, 8f))
                    val formatArgs = arrayOfNulls<Any>(1)
                    // Reads the State's value during composition, so a new UI state triggers a
                    // recomposition. action!! throws NullPointerException if the state has no
                    // action while this body is shown.
                    val action = ((argument as State<*>).value as CompletionUiState).action!!
                    // The action title is lowercased with the root locale before it is inserted
                    // into the prompt, so "Stretch" appears as "stretch" whatever the device
                    // locale is.
                    formatArgs[0] = action.title.lowercase(Locale.ROOT)
                    val prompt = StringResources.formatStringResource(R.string.completion_did_you_action, formatArgs, composer)
                    val promptStyle = (composerImpl.consume(typographyLocal) as Typography).promptStyle
                    TextDefaults.text(prompt, null, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, promptStyle, composer, 0, 0, 65022)
                    // The value 56 sets both the spacer above the buttons and the height of both
                    // buttons.
                    val buttonHeight = 56f
                    Spacers.spacer(composer, Sizes.height(modifier, buttonHeight))
                    // The confirm handler is cached in its own replace group and rebuilt only when
                    // a different view model instance arrives (identity comparison) or on first
                    // composition.
                    composerImpl.startReplaceGroup(1259843637)
                    val viewModel = receiver as CompletionViewModel
                    val viewModelChanged = composerImpl.changedInstance(viewModel)
                    var confirmRemembered = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (viewModelChanged || confirmRemembered === empty) {
                        // CompletionAction bound to the view model with code 2 serves as the
                        // confirm click handler. The decline handler below uses code 3 with the
                        // same view model.
                        confirmRemembered = CompletionAction(viewModel, 2)
                        composerImpl.updateRememberedValue(confirmRemembered)
                    }
                    val onConfirm = confirmRemembered as Function0<*>
                    // Closes the confirm remember group before the button is emitted, so the
                    // button lies outside that group.
                    composerImpl.end(false)
                    val fillWidth = Sizes.fillMaxWidth
                    MaterialWidgets.button(onConfirm, Sizes.height(fillWidth, buttonHeight), false, null, null, null, null,
                        null, QuickCheckContent.primaryLabel, composer, 805306416, 508)
                    Spacers.spacer(composer, Sizes.height(modifier, 16f))
                    // The second remember group has its own fixed key, so the decline handler's
                    // slot stays separate from the confirm handler's slot.
                    composerImpl.startReplaceGroup(1259855446)
                    val viewModelChangedAgain = composerImpl.changedInstance(viewModel)
                    var declineRemembered = composerImpl.rememberedValue()
                    if (viewModelChangedAgain || declineRemembered === empty) {
                        declineRemembered = CompletionAction(viewModel, 3)
                        composerImpl.updateRememberedValue(declineRemembered)
                    }
                    val onDecline = declineRemembered as Function0<*>
                    composerImpl.end(false)
                    // The decline action is drawn as an outlined button of the same width and
                    // height, placed 16 below the filled confirm button.
                    MaterialWidgets.outlinedButton(onDecline, Sizes.height(fillWidth, buttonHeight), false, null, null, null, null,
                        QuickCheckContent.secondaryLabel, composer, 805306416, 508)
                    composerImpl.end(true)
                }
                return Unit
            }
            // Card body for one answer, built by the history sheet with a question label as
            // receiver and a reply string as argument.
            3 -> {
                val columnScope = input as ColumnScope
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                val composerImpl = composer
                // Skips when flags masked with 0x11 equals 16 and the composer is skipping. For
                // example, flags 16 skips and flags 17 recomposes.
                if ((flags and 0x11) == 16 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The card content uses a padding of 12 and a top-start column, unlike the
                    // centred screen columns.
                    val columnModifier = Paddings.padding(modifier, 12f)
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composerImpl.compoundKeyHash
                    val locals = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val factory = NodeOps.Constructor
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdates.set(composer, NodeOps.SetMeasurePolicy, measurePolicy)
                    NodeUpdates.set(composer, NodeOps.SetResolvedCompositionLocals, locals)
                    val setKeyHash = NodeOps.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash)
                        composerImpl.apply(keyHash, setKeyHash as Any?.(Int) -> Unit)
                    }
                    NodeUpdates.set(composer, NodeOps.SetModifier, materialized)
                    val typographyLocal = TypographyKt.LocalTypography
                    val labelStyle = (composerImpl.consume(typographyLocal) as Typography).labelStyle
                    val secondaryText = AppColors.secondaryText
                    // The question label is drawn first, in secondaryText with the label style.
                    TextDefaults.text(receiver as String, null, secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65530)
                    Spacers.spacer(composer, Sizes.height(modifier, 4f))
                    val answer = argument as String
                    // A blank or whitespace-only reply shows a dash instead. For example, "" and "
                    // " both display "—", while " yes " is shown unchanged.
                    val shown = if (answer.isBlank()) "—" else answer
                    val bodyStyle = (composerImpl.consume(typographyLocal) as Typography).bodyStyle
                    TextDefaults.text(shown, null, AppColors.primaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530)
                    composerImpl.end(true)
                }
                return Unit
            }
            // History sheet. receiver is a history entry, and argument is the DateTimeFormatter
            // used for its completion time.
            4 -> {
                val columnScope = input as ColumnScope
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                val composerImpl = composer
                // Skips when flags masked with 0x11 equals 16 and the composer is skipping.
                if ((flags and 0x11) == 16 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // Full-width content with a padding of 24, then a second padding call with 40,
                    // so the answers and the placeholder keep clear of the sheet's bottom edge.
                    val columnModifier = Paddings.padding(
                        Paddings.padding(Sizes.fillMaxWidth, 24f, 0.0f, 2),
                        0.0f, 0.0f, 0.0f, 40f, 7)
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composerImpl.compoundKeyHash
                    val locals = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val factory = NodeOps.Constructor
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdates.set(composer, NodeOps.SetMeasurePolicy, measurePolicy)
                    NodeUpdates.set(composer, NodeOps.SetResolvedCompositionLocals, locals)
                    val setKeyHash = NodeOps.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash)
                        composerImpl.apply(keyHash, setKeyHash as Any?.(Int) -> Unit)
                    }
                    NodeUpdates.set(composer, NodeOps.SetModifier, materialized)
                    val entry = receiver as HistoryEntry
                    // The entry's action title is the sheet's heading, drawn with itemTitleStyle
                    // in primaryText.
                    val title = entry.actionTitle
                    val typographyLocal = TypographyKt.LocalTypography
                    val itemTitleStyle = (composerImpl.consume(typographyLocal) as Typography).itemTitleStyle
                    TextDefaults.text(title, null, AppColors.primaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, itemTitleStyle, composer, 0, 0, 65530)
                    Spacers.spacer(composer, Sizes.height(modifier, 4f))
                    val record = entry.record
                    val completedAt = record.completedAt
                    // The replace group wraps the optional completion time, so the slot layout
                    // after it stays the same whether the time is shown or not.
                    composerImpl.startReplaceGroup(1142346780)
                    if (completedAt != null) {
                        // completedAt is treated as epoch milliseconds and placed in the device's
                        // default zone before formatting. For example, 0 in a UTC zone formats as
                        // the start of 1970-01-01. A null completedAt shows no time line at all.
                        val completedText = Instant.ofEpochMilli(completedAt.toLong()).atZone(ZoneId.systemDefault())
                            .format(argument as DateTimeFormatter)
                        val labelStyle = (composerImpl.consume(typographyLocal) as Typography).labelStyle
                        TextDefaults.text(completedText, null, AppColors.secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65530)
                    }
                    composerImpl.end(false)
                    // The 16 gap is used above and below the divider. The 0.5 thickness is reused
                    // as the dp width of each answer card's border.
                    val gap = 16f
                    Spacers.spacer(composer, Sizes.height(modifier, gap))
                    val thickness = 0.5f
                    MaterialWidgets.divider(null, thickness, AppColors.outline, composer, 48, 1)
                    Spacers.spacer(composer, Sizes.height(modifier, gap))
                    val payloadJson = record.payloadJson
                    // A null or blank payload skips parsing and shows the NoAnswers placeholder in
                    // its own group.
                    if (payloadJson != null && !payloadJson.isBlank()) {
                        // Outer group for the parsed-payload path. Its key differs from the
                        // no-payload group, so switching between the two paths replaces the
                        // content.
                        composerImpl.startReplaceGroup(1053648709)
                        // a payload that fails to parse shows no answers
                        val answers = runCatching {
                            val json = JSONObject(payloadJson)
                            val keys = json.keys()
                            val keySequence = keys.asSequence()
                            // Each key of the JSON object is mapped through a JsonEntryMapper
                            // built over the same object. The list keeps the order in which
                            // json.keys() yields the keys.
                            val toAnswer = JsonEntryMapper(2, json)
                            keySequence.map(toAnswer).toList()
                        }.getOrDefault(emptyList())
                        if (!answers.isEmpty()) {
                            composerImpl.startReplaceGroup(1053742515)
                            val answersHeader = StringResources.stringResource(composer, R.string.history_answers)
                            val labelStyle = (composerImpl.consume(TypographyKt.LocalTypography) as Typography).labelStyle
                            val headerWeight = FontWeight.SemiBold
                            val headerColor = (composerImpl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).highlightColor
                            TextDefaults.text(answersHeader, Paddings.padding(modifier, 0.0f, 0.0f, 0.0f, 10f, 7), headerColor,
                                0L, headerWeight, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 196656, 0, 65496)
                            // Each element is cast to a Pair whose first and second must be
                            // Strings. These casts run outside runCatching, so a non-String
                            // component throws here instead of falling back to the placeholder.
                            for (answer in answers as List<Pair<*, *>>) {
                                val question = answer.first as String
                                val reply = answer.second as String
                                // Each card fills the width and is followed by 8 of bottom
                                // padding, which spaces consecutive cards apart.
                                val cardModifier = Paddings.padding(
                                    Sizes.fillMaxWidth, 0.0f, 0.0f, 0.0f, 8f, 7)
                                val cardColors = MaterialWidgets.cardColors(AppColors.cardBackground, composer, 0)
                                val cardShape = (composerImpl.consume(ShapesKt.LocalShapes) as Shapes).cardShape
                                // The border uses the 0.5 thickness in dp and the outline colour
                                // converted from its packed ULong form, matching the divider
                                // above.
                                val border = BorderStroke(thickness.dp, Color(AppColors.outline.toULong()))
                                // The card's content is a new CompletionLambda of kind 3 with the
                                // question as receiver and the reply as argument. It is wrapped in
                                // a remembered composable lambda.
                                MaterialWidgets.card(cardModifier, cardShape, cardColors, MaterialWidgets.cardElevation(62, 0), border,
                                    ComposableLambdas.rememberLambda(1919513942, CompletionLambda(question, 3, reply), composer), composer, 196614, 0)
                            }
                            // Closes the answers group. The placeholder branch uses a different
                            // key, so going from answers to none (or back) replaces the group
                            // instead of reusing its slots.
                            composerImpl.end(false)
                        } else {
                            composerImpl.startReplaceGroup(1055414593)
                            NoAnswers.content(composer, 0)
                            composerImpl.end(false)
                        }
                        // Closes the outer parsed-payload group opened before runCatching, in both
                        // the answers and the placeholder case.
                        composerImpl.end(false)
                    } else {
                        // The no-payload placeholder has its own key, separate from the
                        // parse-failure placeholder, although both render the same NoAnswers
                        // content.
                        composerImpl.startReplaceGroup(1055487753)
                        NoAnswers.content(composer, 0)
                        composerImpl.end(false)
                    }
                    // Closes the sheet's column node opened near the top of this branch.
                    composerImpl.end(true)
                }
                return Unit
            }
            else -> {
                // Link screen. receiver is the link view model, and argument is a State whose
                // value is a LinkState that decides which card is shown.
                val padding = input as PaddingValues
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                val composerImpl = composer
                // Same padding-aware skip rule as the ready screen: the body skips only when the
                // completed flags masked with 0x13 equal 18 and the composer is skipping.
                if ((((if ((flags and 6) == 0) flags or (if (composerImpl.changed(padding)) 4 else 2) else flags) and 0x13) == 18)
                    && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The scroll modifier sits outside the extra padding of 16 but inside the
                    // scaffold insets. The scroll state is remembered, so the scroll position
                    // survives recomposition.
                    val columnModifier = Paddings.padding(
                        ScrollSupport.verticalScroll(Paddings.padding(Sizes.fillMaxSize, padding),
                            ScrollSupport.rememberScrollState(composer)), 16f, 0.0f, 2)
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composerImpl.compoundKeyHash
                    val locals = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val factory = NodeOps.Constructor
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdates.set(composer, NodeOps.SetMeasurePolicy, measurePolicy)
                    NodeUpdates.set(composer, NodeOps.SetResolvedCompositionLocals, locals)
                    val setKeyHash = NodeOps.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash)
                        composerImpl.apply(keyHash, setKeyHash as Any?.(Int) -> Unit)
                    }
                    NodeUpdates.set(composer, NodeOps.SetModifier, materialized)
                    // A 12 spacer at the top and a 32 spacer at the bottom frame whichever single
                    // card is shown.
                    Spacers.spacer(composer, Sizes.height(modifier, 12f))
                    // Reading the State's value here subscribes this body to it, so each new link
                    // state recomposes the screen and picks a different card.
                    val value = (argument as State<*>).value as LinkState
                    val isDisconnected = value is Disconnected
                    val empty = Composer.Empty
                    val viewModel = receiver as TelegramLinkViewModel
                    // Each state type gets its own replace group key, so moving from one state to
                    // another replaces the card's slots. Inside each group, every callback sits in
                    // a nested remember group.
                    if (isDisconnected) {
                        composerImpl.startReplaceGroup(-1723180441)
                        val revokeUnconfirmed = (value as Disconnected).revokeUnconfirmed
                        composerImpl.startReplaceGroup(-1723176833)
                        val viewModelChanged = composerImpl.changedInstance(viewModel)
                        var remembered = composerImpl.rememberedValue()
                        if (viewModelChanged || remembered === empty) {
                            // The cached callback is a bound reference to the view model's connect
                            // method. It is rebuilt only when a different view model instance
                            // arrives, then cast to KFunction and to a no-argument function for
                            // the card.
                            val reference = BoundReference(0, viewModel, TelegramLinkViewModel::class.java, "connect", "connect()V", 0, 11)
                            composerImpl.updateRememberedValue(reference)
                            remembered = reference
                        }
                        val connect = remembered as KFunction<*>
                        composerImpl.end(false)
                        // The disconnected card receives the state's revokeUnconfirmed value
                        // together with the connect callback.
                        TelegramCards.notConnected(revokeUnconfirmed, connect as Function0<*>, composer, 0)
                        composerImpl.end(false)
                    } else if (value is Pending) {
                        composerImpl.startReplaceGroup(-1723174030)
                        // The pending card receives the state's checkValue along with two
                        // callbacks: one reopens the linked app and one cancels the attempt.
                        val link = (value as Pending).checkValue
                        composerImpl.startReplaceGroup(-1723170906)
                        val viewModelChanged = composerImpl.changedInstance(viewModel)
                        var remembered = composerImpl.rememberedValue()
                        if (viewModelChanged || remembered === empty) {
                            // reopenTelegram and cancel are cached in two separate remember
                            // groups. Each one is tied to the view model instance on its own.
                            val reference = BoundReference(0, viewModel, TelegramLinkViewModel::class.java, "reopenTelegram", "reopenTelegram()V", 0, 12)
                            composerImpl.updateRememberedValue(reference)
                            remembered = reference
                        }
                        val reopen = remembered as KFunction<*>
                        composerImpl.end(false)
                        val onReopen = reopen as Function0<*>
                        composerImpl.startReplaceGroup(-1723169058)
                        val viewModelChangedAgain = composerImpl.changedInstance(viewModel)
                        var rememberedCancel = composerImpl.rememberedValue()
                        if (viewModelChangedAgain || rememberedCancel === empty) {
                            val reference = BoundReference(0, viewModel, TelegramLinkViewModel::class.java, "cancel", "cancel()V", 0, 13)
                            composerImpl.updateRememberedValue(reference)
                            rememberedCancel = reference
                        }
                        val cancel = rememberedCancel as KFunction<*>
                        composerImpl.end(false)
                        TelegramCards.awaiting(link, onReopen, cancel as Function0<*>, composer, 0)
                        composerImpl.end(false)
                    } else if (value is AwaitingConfirmation) {
                        composerImpl.startReplaceGroup(-1723166147)
                        // The account's display name is computed on every recomposition of this
                        // state and passed to the confirmation card.
                        val accountName = (value as AwaitingConfirmation).account.displayName()
                        composerImpl.startReplaceGroup(-1723162778)
                        val viewModelChanged = composerImpl.changedInstance(viewModel)
                        var remembered = composerImpl.rememberedValue()
                        if (viewModelChanged || remembered === empty) {
                            // confirmAccount and rejectAccount become the card's two buttons. Each
                            // is remembered in its own group and rebuilt only for a new view model
                            // instance.
                            val reference = BoundReference(0, viewModel, TelegramLinkViewModel::class.java, "confirmAccount", "confirmAccount()V", 0, 14)
                            composerImpl.updateRememberedValue(reference)
                            remembered = reference
                        }
                        val confirm = remembered as KFunction<*>
                        composerImpl.end(false)
                        val onConfirm = confirm as Function0<*>
                        composerImpl.startReplaceGroup(-1723161051)
                        val viewModelChangedAgain = composerImpl.changedInstance(viewModel)
                        var rememberedReject = composerImpl.rememberedValue()
                        if (viewModelChangedAgain || rememberedReject === empty) {
                            val reference = BoundReference(0, viewModel, TelegramLinkViewModel::class.java, "rejectAccount", "rejectAccount()V", 0, 15)
                            composerImpl.updateRememberedValue(reference)
                            rememberedReject = reference
                        }
                        val reject = rememberedReject as KFunction<*>
                        composerImpl.end(false)
                        TelegramCards.confirmAccount(accountName, onConfirm, reject as Function0<*>, composer, 0)
                        composerImpl.end(false)
                    } else if (value is Linked) {
                        composerImpl.startReplaceGroup(-1723158035)
                        val linked = value as Linked
                        // A linked account shows its display name and the state's check value,
                        // with callbacks for verifying the connection and for disconnecting.
                        val accountName = linked.account.displayName()
                        composerImpl.startReplaceGroup(-1723153400)
                        val viewModelChanged = composerImpl.changedInstance(viewModel)
                        var remembered = composerImpl.rememberedValue()
                        if (viewModelChanged || remembered === empty) {
                            val reference = BoundReference(0, viewModel, TelegramLinkViewModel::class.java, "verifyConnection", "verifyConnection()V", 0, 16)
                            composerImpl.updateRememberedValue(reference)
                            remembered = reference
                        }
                        val verify = remembered as KFunction<*>
                        composerImpl.end(false)
                        val onVerify = verify as Function0<*>
                        composerImpl.startReplaceGroup(-1723151358)
                        val viewModelChangedAgain = composerImpl.changedInstance(viewModel)
                        var rememberedDisconnect = composerImpl.rememberedValue()
                        if (viewModelChangedAgain || rememberedDisconnect === empty) {
                            val reference = BoundReference(0, viewModel, TelegramLinkViewModel::class.java, "disconnect", "disconnect()V", 0, 17)
                            composerImpl.updateRememberedValue(reference)
                            rememberedDisconnect = reference
                        }
                        val disconnect = rememberedDisconnect as KFunction<*>
                        composerImpl.end(false)
                        val onDisconnect = disconnect as Function0<*>
                        // The connected card gets both cached callbacks. verifyConnection and
                        // disconnect are bound to the same view model instance.
                        TelegramCards.connected(accountName, linked.check, onVerify, onDisconnect, composer, 0)
                        composerImpl.end(false)
                    } else {
                        // A LinkState matching none of the five handled types opens and closes an
                        // empty group, then throws NoWhenBranchMatchedException. Adding a new
                        // state type means adding a branch here.
                        if (value !is LinkFailed) {
                            composerImpl.startReplaceGroup(-1723181598)
                            composerImpl.end(false)
                            throw NoWhenBranchMatchedException()
                        }
                        composerImpl.startReplaceGroup(-1723148504)
                        // The failure card shows the state's reason. Its two callbacks come from
                        // the remember groups below.
                        val failure = (value as LinkFailed).reason
                        composerImpl.startReplaceGroup(-1723145885)
                        val viewModelChanged = composerImpl.changedInstance(viewModel)
                        var remembered = composerImpl.rememberedValue()
                        if (viewModelChanged || remembered === empty) {
                            // The primary failure action retries the connect (the view model's
                            // connect, ActionFunction 11). It is remembered per viewModel
                            // instance, like the dismiss callback below.
                            remembered = BoundReference(0, viewModel, TelegramLinkViewModel::class.java, "connect", "connect()V", 0, 11)
                            composerImpl.updateRememberedValue(remembered)
                        }
                        val onFailureAction = remembered as Function0<*>
                        composerImpl.end(false)
                        composerImpl.startReplaceGroup(-1723141114)
                        val viewModelChangedAgain = composerImpl.changedInstance(viewModel)
                        var rememberedDismiss = composerImpl.rememberedValue()
                        if (viewModelChangedAgain || rememberedDismiss === empty) {
                            // dismissFailure is the card's secondary action. It is cached the same
                            // way as the retry callback, but under a separate group key.
                            val reference = BoundReference(0, viewModel, TelegramLinkViewModel::class.java, "dismissFailure", "dismissFailure()V", 0, 18)
                            composerImpl.updateRememberedValue(reference)
                            rememberedDismiss = reference
                        }
                        val dismiss = rememberedDismiss as KFunction<*>
                        composerImpl.end(false)
                        TelegramCards.failed(failure, onFailureAction, dismiss as Function0<*>, composer, 0)
                        composerImpl.end(false)
                    }
                    // Bottom spacer of 32 after the card. It sits inside the scrolling column, so
                    // it is included in the scrollable height.
                    Spacers.spacer(composer, Sizes.height(modifier, 32f))
                    // Closes the scrolling column node. A state that throws above never reaches
                    // this line.
                    composerImpl.end(true)
                }
                return Unit
            }
        }
    }
}
