/*
 * Gathers helpers used across the UI and background work: a Compose AnimatedContent that keeps
 * outgoing and incoming states composed side by side during a transition, and text-view helpers
 * that fall back to manual work on older Android releases. It also holds hex writing, an executor
 * factory and a WorkManager cancellation routine. The AnimatedContent pair is the only part with
 * shared state: the Transition overload remembers a list of visible states and a map of content
 * lambdas per transition, and every recomposition reconciles both with the transition's current
 * and target states. The text helpers call the platform method when the SDK has it and otherwise
 * change padding, line spacing or extras. cancelWork updates the database first, then the
 * processor, then the schedulers.
 */
package app.ui.util

// Library bodies moved out of app/ui/util/StatsFactory.kt, unchanged.

import android.content.Intent
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.mutableScatterMapOf
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.createDeferredAnimation
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.text.PrecomputedTextCompat
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.model.DependencyDao
import androidx.work.impl.model.WorkSpecDao
import app.link.LinkOutcome
import app.update.Available
import app.update.Checking
import app.update.DigestMismatch
import app.update.DigestMissing
import app.update.Downloading
import app.update.Failed
import app.update.HandedToSystem
import app.update.Idle
import app.update.NeedsPermission
import app.update.UpToDate
import app.update.UpdateUiState
import com.tordator.app.core.domain.model.ActionTemplate
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.ssvstudio.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 * Creates or updates a Transition driven by targetState and hands it to the Transition overload.
 * Each new targetState starts a new transition segment, which is what makes the old and new
 * content animate together.
 */
@Composable
fun <S> AnimatedContent(
    targetState: S,
    modifier: Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform,
    contentAlignment: Alignment = Alignment.TopStart,
    label: String,
    contentKey: (targetState: S) -> Any? = { it },
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit,
) {
    val transition = updateTransition(targetState = targetState, label = label)
    transition.AnimatedContent(modifier, transitionSpec, contentAlignment, contentKey, content)
}

@Composable
fun <S> Transition<S>.AnimatedContent(
    modifier: Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform,
    contentAlignment: Alignment,
    contentKey: (targetState: S) -> Any?,
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit,
) {
    val layoutDirection = LocalLayoutDirection.current
    // The root scope, the visible list and the content map are all remembered per transition, so a
    // new Transition instance starts over with only its current state visible.
    val rootScope = remember(this) { w.m_2(this, contentAlignment) }
    val currentlyVisible = remember(this) { mutableStateListOf(currentState) }
    val contentMap = remember(this) { mutableScatterMapOf<S, @Composable () -> Unit>() }

    // The current state must always be among the composed children.
    if (!currentlyVisible.contains(currentState)) {
        currentlyVisible.clear()
        currentlyVisible.add(currentState)
    }
    // Once the transition settles, every state except the current one is dropped, so outgoing
    // content leaves composition only after the transition has reached its target.
    if (currentState == targetState) {
        if (currentlyVisible.size != 1 || currentlyVisible[0] != currentState) {
            currentlyVisible.clear()
            currentlyVisible.add(currentState)
        }
        if (contentMap.size != 1 || contentMap.containsKey(currentState)) {
            contentMap.clear()
        }
        // contentAlignment is written into the root scope only in the settled state, so an
        // alignment passed in mid-animation takes effect once the transition settles.
        rootScope.b = contentAlignment
    }
    // A new target replaces the visible entry with the same content key, or is added
    if (currentState != targetState && !currentlyVisible.contains(targetState)) {
        // Example: with contentKey = { it / 10 }, visible [12] and target 15, both states have key
        // 1, so 15 replaces 12 at index 0 instead of adding a second child. A target of 25 has key
        // 2 and is appended.
        val index = currentlyVisible.indexOfFirst { contentKey(it) == contentKey(targetState) }
        if (index == -1) {
            currentlyVisible.add(targetState)
        } else {
            currentlyVisible[index] = targetState
        }
    }
    // Content lambdas are rebuilt for every visible state whenever the current or target state has
    // none.
    if (!contentMap.containsKey(targetState) || !contentMap.containsKey(currentState)) {
        contentMap.clear()
        for (index in 0 until currentlyVisible.size) {
            val stateForContent = currentlyVisible[index]
            // Each lambda captures its own stateForContent, so every map entry composes exactly
            // one state's content with the shared transitionSpec, root scope and visible list.
            contentMap[stateForContent] = {
                w.e_2(this@AnimatedContent, stateForContent, transitionSpec, rootScope, currentlyVisible, content)
                    .invoke(currentComposer, 0)
            }
        }
    }

    // The transform is recomputed only when the transition segment changes.
    val contentTransform = remember(rootScope, segment) { transitionSpec(rootScope) }
    // Once set to true, this stays true through later recompositions until the equality check
    // below turns it off, even if a newer spec drops its SizeTransform.
    val shouldAnimateSize = remember(rootScope) { mutableStateOf(false) }
    // rememberUpdatedState lets the remembered size modifier see the newest SizeTransform without
    // the modifier being rebuilt when the transform object changes.
    val sizeTransform = rememberUpdatedState(contentTransform.sizeTransform)
    // Size animation stops once the transition settles and starts only when the spec supplies a
    // SizeTransform.
    if (rootScope.a.currentState == rootScope.a.targetState) {
        shouldAnimateSize.value = false
    } else if (sizeTransform.value != null) {
        shouldAnimateSize.value = true
    }
    var sizeModifier: Modifier = Modifier
    if (shouldAnimateSize.value) {
        // The deferred animation runs only while size animation is on; otherwise no size modifier
        // is added.
        val sizeAnimation = rootScope.a.createDeferredAnimation(IntSize.VectorConverter)
        sizeModifier = remember(sizeAnimation) {
            sizeTransform.value
            Modifier.clipToBounds().then(w.l(rootScope, sizeAnimation, sizeTransform))
        }
    }

    // Remembered with no keys, so the measure policy is created once for this call site.
    val measurePolicy = remember { w.g_2(rootScope) }
    Layout(
        modifier = modifier.then(sizeModifier),
        measurePolicy = measurePolicy,
    ) {
        // Children are emitted in list order, so a state appended during a transition is composed
        // after the older ones.
        for (index in 0 until currentlyVisible.size) {
            val stateForContent = currentlyVisible[index]
            // Keying by content key keeps a child's composition when its entry is replaced by a
            // state with the same key.
            key(contentKey(stateForContent)) {
                // A state with no map entry composes nothing under its key.
                contentMap[stateForContent]?.invoke()
            }
        }
    }
}

/**
 * Right and bottom edges are offset plus size.
 */
fun rectOf(offset: Offset, size: Size): Rect =
    Rect(offset.x, offset.y, offset.x + size.width, offset.y + size.height)

/**
 * Throws unless text has a hyphen at index; an index outside text fails in text[index] before the
 * comparison.
 */
fun checkHyphenAt(index: Int, text: String) {
    if (text[index] != '-') {
        throw IllegalArgumentException("Expected '-' (hyphen) at index 8, but was " + text[index])
    }
}

/**
 * Builds a fixed thread pool whose threads are all named "task" or "worker" depending on
 * isTaskExecutor; no counter is added, so the names repeat.
 */
fun createDefaultExecutor(isTaskExecutor: Boolean): ExecutorService {
    val factory = object : ThreadFactory {
        override fun newThread(runnable: Runnable): Thread {
            val prefix = if (isTaskExecutor) "task" else "worker"
            return Thread(runnable, prefix)
        }
    }
    // One less than the core count, clamped to 2..4 threads: 1 core gives 2, 4 cores give 3, 8
    // cores give 4.
    return Executors.newFixedThreadPool(
        max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4)),
        factory,
    )
}

/** Writes [byteCount] bytes of [value] as hex digits, lowest byte last, starting at [offset]. */
fun writeHexDigits(value: Long, destination: ByteArray, offset: Int, byteCount: Int) {
    var remaining = value
    // Writing runs from right to left, and index starts one past the last digit. For example,
    // offset 4 and byteCount 2 give index 8, so the first byte fills positions 6 and 7 and the
    // second fills 4 and 5. destination must hold at least offset + 2 * byteCount bytes.
    var index = byteCount * 2 + offset
    for (i in 0 until byteCount) {
        // Each table entry holds two output bytes: its low byte goes to the later position and its
        // next byte, after shr 8, goes to the earlier one.
        val digits = r4.b_2.a[(0xffL and remaining).toInt()]
        destination[index - 1] = digits.toByte()
        index -= 2
        destination[index] = (digits shr 8).toByte()
        // Only byteCount bytes are consumed; higher bytes of value are ignored.
        remaining = remaining shr 8
    }
}

/**
 * Marks the work and all of its dependents as cancelled in the database, then stops any running
 * worker for workSpecId through the processor, then tells every scheduler to cancel it. Only the
 * given id reaches the processor and the schedulers; dependents are changed only in the database.
 */
fun cancelWork(workManagerImpl: WorkManagerImpl, workSpecId: String) {
    val workDatabase: WorkDatabase = workManagerImpl.workDatabase
    val workSpecDao: WorkSpecDao = workDatabase.workSpecDao()
    val dependencyDao: DependencyDao = workDatabase.dependencyDao()
    // Dependents are walked depth first, so everything downstream of the cancelled work is marked
    // too.
    val idsToProcess = mutableListOf(workSpecId)
    while (idsToProcess.isNotEmpty()) {
        val id = idsToProcess.removeLast()
        val state = workSpecDao.getState(id)
        // Work that already succeeded or failed keeps its final state.
        if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
            workSpecDao.setCancelledState(id)
        }
        // Dependents are pushed whether or not the parent's state changed, so a finished parent
        // still has its unfinished dependents cancelled.
        idsToProcess.addAll(dependencyDao.getDependentWorkIds(id))
    }
    val processor: Processor = workManagerImpl.processor
    val wrapper: WorkerWrapper?
    synchronized(processor.mLock) {
        Logger.get().debug(Processor.TAG, "Processor cancelling $workSpecId")
        // Recording the id as cancelled and removing its wrapper happen under the processor's lock
        // together, so no thread holding that lock sees one step without the other.
        processor.mCancelledIds.add(workSpecId)
        wrapper = processor.cleanUpWorkerUnsafe(workSpecId)
    }
    // The interrupt is issued after the lock is released, using the wrapper that was taken out
    // while the lock was held.
    Processor.interrupt(workSpecId, wrapper, 1)
    // Schedulers are told last, after the database and processor agree the work is cancelled.
    for (scheduler in workManagerImpl.schedulers) {
        scheduler.cancel(workSpecId)
    }
}

/**
 * From API 28 the view's own params are wrapped. Below that, params are rebuilt from a copy of the
 * paint, the view's break strategy and hyphenation frequency, and a direction heuristic chosen
 * from the transformation method, the input type or the text direction, in that order.
 */
fun getTextMetricsParams(textView: AppCompatTextView): PrecomputedTextCompat.Params {
    val sdk = Build.VERSION.SDK_INT
    if (sdk >= 28) {
        return PrecomputedTextCompat.Params(textView.textMetricsParams)
    }
    // The paint is copied so the params never share the view's paint.
    val paint = TextPaint(textView.paint)
    var heuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
    val breakStrategy = textView.breakStrategy
    val hyphenationFrequency = textView.hyphenationFrequency
    // Password text is always laid out left to right, whatever the view's direction.
    if (textView.transformationMethod is PasswordTransformationMethod) {
        heuristic = TextDirectionHeuristics.LTR
    } else if (sdk >= 28 && (textView.inputType and 0xf) == 3) {
        // Phone input follows the direction of the locale's digits
        val directionality = Character.getDirectionality(
            DecimalFormatSymbols.getInstance(textView.textLocale).digitStrings[0].codePointAt(0),
        )
        heuristic =
            if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT &&
                directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
            ) {
                TextDirectionHeuristics.LTR
            } else {
                TextDirectionHeuristics.RTL
            }
    } else {
        // isRtl matters only for text direction values not listed below, such as inherit: RTL
        // views then get first-strong RTL and the rest keep first-strong LTR.
        val isRtl = textView.layoutDirection == View.LAYOUT_DIRECTION_RTL
        when (textView.textDirection) {
            View.TEXT_DIRECTION_ANY_RTL -> heuristic = TextDirectionHeuristics.ANYRTL_LTR
            View.TEXT_DIRECTION_LTR -> heuristic = TextDirectionHeuristics.LTR
            View.TEXT_DIRECTION_RTL -> heuristic = TextDirectionHeuristics.RTL
            View.TEXT_DIRECTION_LOCALE -> heuristic = TextDirectionHeuristics.LOCALE
            // First-strong LTR keeps the default heuristic set above.
            View.TEXT_DIRECTION_FIRST_STRONG_LTR -> {}
            View.TEXT_DIRECTION_FIRST_STRONG_RTL -> heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
            else -> if (isRtl) {
                heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
            }
        }
    }
    return PrecomputedTextCompat.Params(paint, heuristic, breakStrategy, hyphenationFrequency)
}

/**
 * Sets the distance from the view's top to its first baseline. API 28 and up use the platform
 * setter; older releases change only the top padding, leaving the other three paddings as they
 * are.
 */
fun setFirstBaselineToTopHeight(textView: TextView, firstBaselineToTopHeight: Int) {
    if (firstBaselineToTopHeight < 0) {
        throw IllegalArgumentException()
    }
    if (Build.VERSION.SDK_INT >= 28) {
        textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight)
        return
    }
    val fontMetrics = textView.paint.fontMetricsInt
    // With font padding included, the font's top extent is used; otherwise the ascent is used,
    // matching how the view measures the line.
    val fontMetricsTop = if (textView.includeFontPadding) fontMetrics.top else fontMetrics.ascent
    // fontMetricsTop is negative, so with top -18 and a height of 24 the top padding becomes 6;
    // heights within the font's own top add no padding.
    if (firstBaselineToTopHeight > abs(fontMetricsTop)) {
        textView.setPadding(
            textView.paddingLeft,
            firstBaselineToTopHeight + fontMetricsTop,
            textView.paddingRight,
            textView.paddingBottom,
        )
    }
}

/**
 * Stores the text around the editor's initial selection for input methods. API 30 and up use the
 * platform setter; older releases write it into extras through setSurroundingText, trimming text
 * longer than 2048 characters to a window around the selection.
 */
fun setInitialSurroundingText(editorInfo: EditorInfo, subText: CharSequence) {
    val sdk = Build.VERSION.SDK_INT
    if (sdk >= 30) {
        editorInfo.setInitialSurroundingText(subText)
        return
    }
    if (sdk >= 30) {
        editorInfo.setInitialSurroundingText(subText)
        return
    }
    val selStart = editorInfo.initialSelStart
    val selEnd = editorInfo.initialSelEnd
    // A reversed selection is swapped, so start is never greater than end.
    val subTextStart = if (selStart > selEnd) selEnd else selStart
    val subTextEnd = if (selStart <= selEnd) selEnd else selStart
    val subTextLength = subText.length
    // A selection outside the text, or a password input, stores null text with a 0..0 selection.
    if (subTextStart >= 0 && subTextEnd <= subTextLength) {
        val variation = editorInfo.inputType and 0xfff
        // Password inputs never expose their text
        if (variation != 129 && variation != 225 && variation != 18) {
            if (subTextLength <= 2048) {
                setSurroundingText(editorInfo, subText, subTextStart, subTextEnd)
                return
            }
            // Trims the text around the selection to at most 2048 chars
            val selLength = subTextEnd - subTextStart
            // A selection longer than 1024 characters is left out entirely, so only the text
            // before and after it is kept and the whole budget goes to context.
            val possibleSelLength = if (selLength > 1024) 0 else selLength
            val textAfterLength = subText.length - subTextEnd
            val textBeforeAfterLength = 2048 - possibleSelLength
            // Text before the selection may take up to 80% of the budget and the rest goes after
            // it. Example: length 5000 with selection 3000..3010 gives a budget of 2038, 1630
            // characters before and 408 after, so the stored text is 2048 characters starting at
            // 1370, with the selection at 1630..1640.
            var newAfterLength = min(
                textAfterLength,
                textBeforeAfterLength - min(subTextStart, (textBeforeAfterLength * 0.8).toInt()),
            )
            // When there is less text after the selection than its share, the unused part goes
            // back to the text before it.
            var newBeforeLength = min(subTextStart, textBeforeAfterLength - newAfterLength)
            var newStart = subTextStart - newBeforeLength
            // A cut through a surrogate pair moves the start past the low half, keeping pairs
            // whole.
            if (Character.isLowSurrogate(subText[newStart])) {
                newStart++
                newBeforeLength--
            }
            // Likewise the end gives up a trailing high surrogate.
            if (Character.isHighSurrogate(subText[subTextEnd + newAfterLength - 1])) {
                newAfterLength--
            }
            // Selection positions are moved onto the trimmed text: the head sits at
            // newBeforeLength and the end sits after the kept selection.
            val newSelEnd = newBeforeLength + possibleSelLength
            val newLength = newSelEnd + newAfterLength
            setSurroundingText(
                editorInfo,
                if (possibleSelLength != selLength) {
                    // When the selection is left out, the before and after parts are joined, and
                    // head and end are both newBeforeLength.
                    TextUtils.concat(
                        subText.subSequence(newStart, newStart + newBeforeLength),
                        subText.subSequence(subTextEnd, newAfterLength + subTextEnd),
                    )
                } else {
                    subText.subSequence(newStart, newLength + newStart)
                },
                newBeforeLength,
                newSelEnd,
            )
            return
        }
        setSurroundingText(editorInfo, null, 0, 0)
        return
    }
    setSurroundingText(editorInfo, null, 0, 0)
}

/**
 * Sets bottom padding so the last baseline sits lastBaselineToBottomHeight above the view's
 * bottom, using bottom or descent depending on includeFontPadding. There is no SDK branch, so this
 * padding path runs on every release.
 */
fun setLastBaselineToBottomHeight(textView: TextView, lastBaselineToBottomHeight: Int) {
    if (lastBaselineToBottomHeight < 0) {
        throw IllegalArgumentException()
    }
    val fontMetrics = textView.paint.fontMetricsInt
    val fontMetricsBottom = if (textView.includeFontPadding) fontMetrics.bottom else fontMetrics.descent
    // With bottom 7 and a height of 20 the bottom padding becomes 13; smaller heights leave
    // padding alone.
    if (lastBaselineToBottomHeight > abs(fontMetricsBottom)) {
        textView.setPadding(
            textView.paddingLeft,
            textView.paddingTop,
            textView.paddingRight,
            lastBaselineToBottomHeight - fontMetricsBottom,
        )
    }
}

/**
 * Emulates a fixed line height by adding extra spacing equal to its difference from the font's own
 * line height; an equal value leaves spacing untouched.
 */
fun setLineHeight(textView: TextView, lineHeight: Int) {
    if (lineHeight < 0) {
        throw IllegalArgumentException()
    }
    // Paint.getFontMetricsInt(null) returns the font's recommended line spacing in pixels, which
    // is the baseline the extra spacing is measured from.
    val fontHeight = textView.paint.getFontMetricsInt(null)
    // Font height 19 and line height 24 add 5 px of spacing with multiplier 1; a smaller value
    // gives negative spacing.
    if (lineHeight != fontHeight) {
        textView.setLineSpacing((lineHeight - fontHeight).toFloat(), 1.0f)
    }
}

/**
 * Writes the text and selection under the key names that androidx.core's EditorInfoCompat uses, so
 * its getters on the input-method side can read them back.
 */
fun setSurroundingText(editorInfo: EditorInfo, surroundingText: CharSequence?, selectionHead: Int, selectionEnd: Int) {
    // Extras are created on demand so the three keys below can always be written.
    if (editorInfo.extras == null) {
        editorInfo.extras = Bundle()
    }
    // The text is copied into a SpannableStringBuilder before it is stored; null clears it.
    val text = if (surroundingText != null) SpannableStringBuilder(surroundingText) else null
    editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", text)
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
}

/**
 * Pairs the enter and exit transitions with a target z-index of 0 and a default SizeTransform; a
 * non-null SizeTransform makes the AnimatedContent above animate its size.
 */
fun contentTransformOf(targetContentEnter: EnterTransition, initialContentExit: ExitTransition): ContentTransform =
    ContentTransform(targetContentEnter, initialContentExit, 0.0f, SizeTransform())

fun wrapCustomSelectionActionModeCallback(callback: ActionMode.Callback?, textView: TextView): ActionMode.Callback? {
    // Only API 27 and below wrap; null and already wrapped callbacks are returned as is, so
    // wrapping never nests.
    if (Build.VERSION.SDK_INT <= 27 && callback !is y1.i && callback != null) {
        return y1.i(callback, textView)
    }
    return callback
}

