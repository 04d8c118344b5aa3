/*
 * A checklist entry; template items get ids such as "<templateId>_item_0".
 */
package com.tordator.app.core.domain.model

data class ChecklistItem(
    val id: String,
    val label: String
)
