/*
 * A plain, non-suspending call; NavGraph invokes it directly while composing the template picker.
 */
package com.tordator.app.core.domain.repository

import com.tordator.app.core.domain.model.ActionTemplate

/**
 * Source of the action templates offered when creating an action.
 */
interface TemplateRepository {
    fun getTemplates(): List<ActionTemplate>
}
