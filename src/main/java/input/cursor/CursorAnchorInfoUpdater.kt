/*
 * Builds a CursorAnchorInfo from the selection, text layout, offset mapping and bounds that
 * callers store in the public fields, then sends it through the host's input method manager.
 * update reads each field once into locals. It sends nothing when the view is not active for input
 * or any needed field is null. Otherwise it resets and fills one reused builder with the matrix,
 * selection range, optional insertion marker, optional composing-text character bounds and, on
 * newer API levels, editor and visible-line bounds, and then clears hasPendingFlag.
 */
package input.cursor

import G0.p_2
import R0.F_2
import R0.H_2
import X0.r_2
import X0.y_2
import android.graphics.Matrix
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import app.graphics.h_2
import q0.d_2
import r0.G_2
import r0.M_2

internal class CursorAnchorInfoUpdater(
    val owner: TextInputHost,
    private val inputMethodHost: CheckInput,
) {
    var updatePending = false
    var hasPendingFlag = false
    private val lock = Any()

    /**
     * Each flag switches on one optional part of the info, and update reads each of them once per
     * build.
     */
    var showInsertionMarker = false
    var showComposingText = false
    var includeEditorBounds = false
    var includeVisibleLineBounds = false

    /**
     * update sends nothing while any of these five fields is null.
     */
    var selection: y_2? = null
    var textLayout: F_2? = null
    var offsetMapping: r_2? = null
    var visibleBounds: d_2? = null
    var localPosition: d_2? = null

    /**
     * One builder is reused for every call, and update resets it before filling it, so data from
     * an earlier build does not carry into the next.
     */
    private val anchorInfoBuilder = CursorAnchorInfo.Builder()
    private val matrixValues = G_2.a()
    private val transformMatrix = Matrix()

    fun update() {
        val cursorAnchorInfoController = inputMethodHost
        val inputMethodManager = cursorAnchorInfoController.inputMethodManager()
        val view = cursorAnchorInfoController.view as View
        // The fields are copied to locals because Kotlin cannot smart-cast mutable properties
        // after the null checks below, and so that each value stays fixed for the whole build.
        val selection = this.selection
        val offsetMapping = this.offsetMapping
        val textLayout = this.textLayout
        val visibleBounds = this.visibleBounds
        val localPosition = this.localPosition

        if (!inputMethodManager.isActive(view) ||
            selection == null ||
            offsetMapping == null ||
            textLayout == null ||
            visibleBounds == null ||
            localPosition == null
        ) {
            // An early return leaves hasPendingFlag unchanged.
            return // we cant do anything without these
        }

        val matrix = matrixValues
        G_2.d(matrix)
        var node = owner.node
        // The layout coordinates feed the matrix only when J() holds on them; otherwise they are
        // skipped.
        var layoutCoordinates = node.layoutCoordinates.value as p_2?
        val attachedCoordinates = if (layoutCoordinates != null && layoutCoordinates.J()) layoutCoordinates else null
        if (attachedCoordinates != null) {
            attachedCoordinates.K(
                matrix
            )
        }

        // localPosition is applied with both coordinates negated, after the layout-coordinate
        // step. M_2.q then writes the result into the platform Matrix that setMatrix receives.
        G_2.h(matrix, -localPosition.a, -localPosition.b)
        M_2.q(transformMatrix, matrix)

        val showInsertionMarker = showInsertionMarker
        val showComposingText = showComposingText
        val includeEditorBounds = includeEditorBounds
        val includeVisibleLineBounds = includeVisibleLineBounds

        val builder = anchorInfoBuilder
        builder.reset()
        builder.setMatrix(transformMatrix)

        val selectionStart = H_2.e(selection.b)
        val selectionEnd = H_2.d(selection.b)
        // selectionStart also gates the insertion marker below, which is only added when it is
        // non-negative.
        builder.setSelectionRange(selectionStart, selectionEnd)

        // Here a border means that part of a caret or character box falls outside visibleBounds,
        // and it is reported with the invisible-region flag.
        val borderThreshold = CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
        val rtl = h_2.Rtl

        if (showInsertionMarker) {
            if (selectionStart >= 0) {
                val offset = offsetMapping.j(selectionStart)
                val caretRect = textLayout.c(offset)
                // shr 32 keeps the high 32 bits of the packed Long textLayout.c, and that value is
                // used as the width passed with 0 to g3.c_2.f alongside the caret x.
                val layoutWidth = (textLayout.c shr 32).toInt().toFloat()
                val primaryHorizontal = g3.c_2.f(caretRect.a, 0f, layoutWidth)

                // The caret's top and bottom are tested at the same x. The visible flag needs
                // either test to pass and the invisible flag is set when either fails, so a
                // half-clipped caret carries both flags.
                val topVisible = A0.d_2.v(visibleBounds, primaryHorizontal, caretRect.b)
                val bottomVisible = A0.d_2.v(visibleBounds, primaryHorizontal, caretRect.d)
                val isBorder = !topVisible || !bottomVisible
                val offsetTransform = if (textLayout.a(offset) == rtl) CursorAnchorInfo.FLAG_IS_RTL else 0

                // caretRect.d is passed as both the baseline and the bottom of the marker.
                builder.setInsertionMarkerLocation(
                    primaryHorizontal,
                    caretRect.b,
                    caretRect.d,
                    caretRect.d,
                    (if (topVisible || bottomVisible) CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION else 0) or
                            (if (isBorder) borderThreshold else 0) or
                            offsetTransform
                )
            }
        }
        if (showComposingText) {
            val composedRange = selection.c
            // Without a composing range both ends are -1, and the range check below then skips all
            // composing work.
            val composingStart = composedRange?.let { H_2.e(it.a)} ?: -1
            val composingEnd =  composedRange?.let { H_2.d(it.a)} ?: -1

            // This requires 0 <= start < end, so an empty or reversed range adds neither composing
            // text nor character bounds.
            if (composingStart in 0..<composingEnd) {
                builder.setComposingText(
                    composingStart,
                    selection.a.r.subSequence(composingStart, composingEnd)
                )

                val composingStartOffset = offsetMapping.j(composingStart)
                val composingEndOffset = offsetMapping.j(composingEnd)
                // Bounds for the whole transformed range are fetched once, four floats per
                // transformed offset. For example, transformed offsets 2 to 7 give 20 floats.
                val path = FloatArray(4 * (composingEndOffset - composingStartOffset))
                val range = E3.a_2.h(composingStartOffset, composingEndOffset)
                textLayout.b.a(range, path)

                // rects are per character but the indexes aren't. we need to walk the entire thing
                for (transformedOffset in composingStart..<composingEnd) {
                    // Each original index is mapped to its transformed offset and read from
                    // 4*(offset - composingStartOffset). With a transformed start of 2, offset 4
                    // reads path[8] to path[11].
                    val offset = offsetMapping.j(transformedOffset)
                    val i = 4 * (offset - composingStartOffset)
                    val left = path[i]
                    val top = path[i + 1]
                    val right = path[i + 2]
                    val bottom = path[i + 3]
                    var flags = 0
                    // The visible flag needs the box to overlap visibleBounds on both axes, and
                    // the strict comparisons mean that boxes touching only an edge do not count.
                    if (left < visibleBounds.c && visibleBounds.a < right &&
                            top < visibleBounds.d && visibleBounds.b < bottom) {
                        flags = CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
                    }
                    var isBorder = false
                    // A box is a border box when its top-left or bottom-right corner fails
                    // A0.d_2.v against visibleBounds.
                    if (!(A0.d_2.v(visibleBounds, left, top)) ||
                        !(A0.d_2.v(visibleBounds, right, bottom))) {
                        isBorder = true
                    }

                    if (isBorder) {
                        flags = flags or borderThreshold
                    }
                    flags = flags or
                            if (textLayout.a(offset) == rtl) {
                                CursorAnchorInfo.FLAG_IS_RTL
                            } else {
                                0
                            }
                    // The bounds are stored under the untransformed index, while the flags and
                    // rectangle come from the transformed offset.
                    builder.addCharacterBounds(transformedOffset, left, top, right, bottom, flags)
                }
            }
        }
        // Below API 33 the editor-bounds flag, and below API 34 the visible-line flag, have no
        // effect.
        if (Build.VERSION.SDK_INT >= 33) {
            if (includeEditorBounds) {
                EditorBoundsHelper.setEditorBounds(
                    anchorInfoBuilder,
                    localPosition
                )
            }
        }
        if (Build.VERSION.SDK_INT >= 34) {
            if (includeVisibleLineBounds) {
                LineBoundsHelper.addVisibleLineBounds(
                    anchorInfoBuilder,
                    textLayout,
                    visibleBounds
                )
            }
        }

        val cursorAnchorInfo = builder.build()
        inputMethodHost.inputMethodManager().updateCursorAnchorInfo(view, cursorAnchorInfo)
        // This line is reached only after updateCursorAnchorInfo has been called.
        hasPendingFlag = false
    }
}
