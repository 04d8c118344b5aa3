/*
 * Acts as a single Function1 whose behavior is chosen by kind. Some kinds configure a JsonBuilder,
 * and the others map a model object to a key value. Each branch casts its argument to the type it
 * expects, so passing the wrong type for a kind throws ClassCastException.
 */
package app.db.migrations

import app.history.DayGroup
import app.home.MonthSummary
import app.home.TodayItem
import app.language.Language
import com.tordator.app.core.domain.model.ActionTemplate
import com.tordator.app.core.domain.model.ChecklistItem
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.widget.UpcomingActionsWidget
import kotlinx.serialization.json.JsonBuilder
import widgetmodel.WidgetItem

/**
 * kind picks the branch; a kind value not matching a branch falls to the last one (20).
 */
class ProjectionLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kinds absent from the when, such as 3 or 13 to 16, also land in the else branch and expect a
     * WidgetItem.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The JsonBuilder branches return Unit; kinds 0, 1, 11 and 18 only turn on
                // ignoreUnknownKeys, while 17 also turns encodeDefaults off.
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }
            1 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }
            2 -> (p1 as RecurringAction).id
            4 -> (p1 as ChecklistItem).id
            5 -> (p1 as DayGroup).date.toString()
            // The prefixes keep keys apart: one action id x gives today_x, week_item_x and
            // month_item_x under kinds 6, 7 and 8.
            6 -> "today_" + (p1 as TodayItem).action.id
            7 -> "week_item_" + (p1 as TodayItem).action.id
            8 -> "month_item_" + (p1 as TodayItem).action.id
            9 -> (p1 as MonthSummary).run { "month_" + year + "_" + month }
            10 -> (p1 as Language).tag
            11 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }
            12 -> (p1 as ActionTemplate).id
            17 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.encodeDefaults = false
                Unit
            }
            18 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }
            19 -> UpcomingActionsWidget.selectStatusKey(p1 as WidgetItem)
            else -> UpcomingActionsWidget.selectTimeKey(p1 as WidgetItem)
        }
    }
}
