/*
 * Serializable checklist entry: an id paired with its display label.
 */
package com.tordator.app.core.data.db

import kotlinx.serialization.Serializable

@Serializable
data class ChecklistItemJson(
    val id: String,
    val label: String
)
