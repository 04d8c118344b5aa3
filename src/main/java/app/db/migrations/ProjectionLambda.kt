package app.db.migrations

import P0.k_2
import P0.u_2
import a4.g_2
import app.history.DayGroup
import app.home.MonthSummary
import app.home.TodayItem
import app.language.LanguageOption
import app.widget.WidgetParams
import com.tordator.app.core.domain.model.ActionTemplate
import com.tordator.app.core.domain.model.ChecklistItem
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.widget.UpcomingActionsWidget
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.a
import kotlinx.serialization.descriptors.b
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject
import u4.q_2

/**
 * kind picks the branch; a kind value not matching a branch falls to the final cast, which yields
 * null when the value is not a q_2.
 */
class ProjectionLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = p1 as JsonBuilder
                // Several kinds apply the same builder setting; each is a separate Json
                // configuration.
                builder.ignoreUnknownKeys = true
                Unit
            }
            1 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }
            2 -> (p1 as RecurringAction).id
            3 -> {
                u_2.e(p1 as k_2)
                Unit
            }
            4 -> (p1 as ChecklistItem).id
            5 -> (p1 as DayGroup).date.toString()
            // The prefixes keep keys distinct when the same action id appears in the today, week
            // and month lists.
            6 -> "today_" + (p1 as TodayItem).activeAction.id
            7 -> "week_item_" + (p1 as TodayItem).activeAction.id
            8 -> "month_item_" + (p1 as TodayItem).activeAction.id
            // A summary for year 2024, month 3 gives "month_2024_3".
            9 -> (p1 as MonthSummary).run { "month_" + year + "_" + month }
            10 -> (p1 as LanguageOption).code
            11 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }
            12 -> (p1 as ActionTemplate).id
            13 -> a(p1 as ClassSerialDescriptorBuilder)
            14 -> b(p1 as ClassSerialDescriptorBuilder)
            15 -> JsonElementSerializer.a(p1 as ClassSerialDescriptorBuilder)
            16 -> JsonObject.a(p1 as Map.Entry<*, *>)
            17 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                // Only this configuration also leaves default-valued properties out of the encoded
                // output.
                builder.encodeDefaults = false
                Unit
            }
            18 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }
            19 -> UpcomingActionsWidget.selectStatusKey(p1 as WidgetParams)
            20 -> UpcomingActionsWidget.selectTimeKey(p1 as WidgetParams)
            else -> (p1 as g_2) as? q_2
        }
    }
}
