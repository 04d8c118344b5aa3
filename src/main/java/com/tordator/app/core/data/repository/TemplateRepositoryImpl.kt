/*
 * Reads the templates from resources on every call with nothing cached, so each getTemplates call
 * parses the JSON again.
 */
package com.tordator.app.core.data.repository

import android.content.Context
import com.tordator.app.core.domain.model.ActionTemplate
import com.tordator.app.core.domain.repository.TemplateRepository
import com.tordator.app.core.util.GraphUtils

/**
 * Templates come from the app's resources, read through GraphUtils.loadTemplates.
 */
class TemplateRepositoryImpl(val context: Context) : TemplateRepository {
    override fun getTemplates(): List<ActionTemplate> = GraphUtils.loadTemplates(context.resources)
}
