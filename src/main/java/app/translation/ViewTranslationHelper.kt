/*
 * Connects Android view translation to semantics nodes, which all three methods look up in
 * manager.currentSemanticsNodes() by virtual id. createTranslationRequests turns each node's text
 * into a ViewTranslationRequest, and applyTranslationResponses feeds translated text back through
 * each node's SetTextSubstitution action. applyTranslationResponsesOnMainThread runs the latter on
 * the main thread.
 */
package app.translation

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse

import app.semantics.AccessibilityAction
import app.semantics.SemanticsActions
import app.semantics.SemanticsProperties
import app.text.AnnotatedString
import app.ui.wrapper.SemanticsNodeWithAdjustedBounds

import java.util.function.Consumer

object ViewTranslationHelper {

    @JvmStatic
    fun applyTranslationResponses(manager: StatementPool, response: LongSparseArray<ViewTranslationResponse>) {
        var index = 0
        // The index is advanced before any continue, so skipped entries never stall the loop; keys
        // are narrowed to Int for the node lookup.
        while (index < response.size()) {
            val virtualId = response.keyAt(index)
            index++
            val translation = response.get(virtualId) ?: continue
            val value = TranslationValues.textValue(translation) ?: continue
            val text = value.text ?: continue
            val node = manager.currentSemanticsNodes().get(virtualId.toInt()) as SemanticsNodeWithAdjustedBounds? ?: continue
            val semanticsNode = node.semanticsNode ?: continue
            // Nodes without a SetTextSubstitution action drop their translation, and the action's
            // Boolean result is ignored.
            val action = semanticsNode.unmergedConfig.props.get(SemanticsActions.SetTextSubstitution) as AccessibilityAction<*>? ?: continue
            // Hand the translated text to the node's text substitution action
            @Suppress("UNCHECKED_CAST")
            val setTextSubstitution = action.action as ((AnnotatedString) -> Boolean)?
            setTextSubstitution?.invoke(AnnotatedString(text.toString()))
        }
    }

    fun createTranslationRequests(
        manager: StatementPool,
        virtualIds: LongArray,
        supportedFormats: IntArray,
        requestsCollector: Consumer<ViewTranslationRequest>
    ) {
        for (virtualId in virtualIds) {
            val node = manager.currentSemanticsNodes().get(virtualId.toInt()) as SemanticsNodeWithAdjustedBounds? ?: continue
            val semanticsNode = node.semanticsNode ?: continue
            val builder = ViewTranslationRequest.Builder(manager.view.autofillId, semanticsNode.id.toLong())
            // Nodes with no Text property yield no request; several text parts are joined with
            // newlines into one value.
            val textParts = semanticsNode.unmergedConfig.props.get(SemanticsProperties.Text) as List<*>? ?: continue
            val text = textParts.joinToString("\n")
            TranslationValues.setTextValue(builder, TranslationRequestValue.forText(AnnotatedString(text)))
            requestsCollector.accept(builder.build())
        }
    }

    fun applyTranslationResponsesOnMainThread(manager: StatementPool, response: LongSparseArray<ViewTranslationResponse>) {
        if (Build.VERSION.SDK_INT < 31) {
            return
        }
        // On the main thread responses are applied at once; elsewhere they are posted to the view
        // and applied later.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            applyTranslationResponses(manager, response)
            return
        }
        manager.view.post { applyTranslationResponses(manager, response) }
    }
}
