/*
 * Parses the bundled templates JSON into ActionTemplate objects. loadTemplates reads the whole raw
 * resource as text and maps each array element through templateOf. A malformed entry, a missing
 * required key or an unknown enum name throws, so one bad template stops the whole load.
 */
package com.tordator.app.core.util

import android.content.res.Resources
import com.tordator.app.core.domain.model.ActionTemplate
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.ChecklistItem
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.QuickFormField
import com.tordator.ssvstudio.R
import org.json.JSONArray
import org.json.JSONObject
import java.time.DayOfWeek
import java.time.LocalTime

object GraphUtils {

    /**
     * Reads the templates from res/raw/action_templates.json (an array of template objects; days
     * are ISO 1..7, times "HH:mm", enums by constant name).
     */
    @JvmStatic
    fun loadTemplates(resources: Resources): List<ActionTemplate> {
        // use closes the reader, and the stream under it, even when reading fails.
        val text = resources.openRawResource(R.raw.action_templates).bufferedReader().use { it.readText() }
        val array = JSONArray(text)
        return (0 until array.length()).map { index -> templateOf(array.getJSONObject(index)) }
    }

    private fun templateOf(json: JSONObject): ActionTemplate {
        // DayOfWeek.of accepts only 1..7; any other number throws DateTimeException.
        val days = json.getJSONArray("days")
        // formFields and checklistItems may be absent and then give empty lists; every other key
        // is required.
        val fields = json.optJSONArray("formFields") ?: JSONArray()
        val items = json.optJSONArray("checklistItems") ?: JSONArray()
        val id = json.getString("id")
        // Ids come from position: a template "walk" with two checklist labels gets "walk_item_0"
        // and "walk_item_1", so reordering labels in the JSON changes their ids.
        return ActionTemplate(
            id = id,
            title = json.getString("title"),
            category = Category.valueOf(json.getString("category")),
            shortDescription = json.getString("description"),
            defaultDays = (0 until days.length()).map { DayOfWeek.of(days.getInt(it)) },
            defaultWindowStart = LocalTime.parse(json.getString("windowStart")),
            defaultWindowEnd = LocalTime.parse(json.getString("windowEnd")),
            completionType = CompletionType.valueOf(json.getString("completionType")),
            promptStyle = PromptStyle.valueOf(json.getString("promptStyle")),
            defaultFormFields = (0 until fields.length()).map { QuickFormField("${id}_field_$it", fields.getString(it)) },
            defaultChecklistItems = (0 until items.length()).map { ChecklistItem("${id}_item_$it", items.getString(it)) },
        )
    }
}
