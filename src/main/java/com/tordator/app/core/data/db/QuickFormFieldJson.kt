/*
 * Serializable form field; isOptional becomes false when the input omits it.
 */
package com.tordator.app.core.data.db

import kotlinx.serialization.Serializable

@Serializable
data class QuickFormFieldJson(
    val id: String,
    val label: String,
    val isOptional: Boolean = false
)
