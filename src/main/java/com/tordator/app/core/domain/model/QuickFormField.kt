/*
 * A mini-form field; a field is required unless isOptional is set.
 */
package com.tordator.app.core.domain.model

data class QuickFormField(
    val id: String,
    val label: String,
    val isOptional: Boolean = false
)
