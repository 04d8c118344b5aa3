@file:OptIn(InternalComposeApi::class)

package runtimekit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

// Composer members under the names the generated-form bodies use (app/schedule/ui/CompletionLambda.kt).

/** end(isNode): closes a node group (endNode) or a replace group (endReplaceGroup). */
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

val Composer.compositeKeyHash: Int get() = compoundKeyHash

fun Composer.changedInt(value: Int): Boolean = changed(value)
