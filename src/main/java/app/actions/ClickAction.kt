/*
 * Turns a tap into one of several actions chosen by kind. Kinds 0 and 2, and any kind other than 0
 * to 3, pass the id of a recurring action, checklist item or template to a (String) -> Unit
 * callback. Kind 1 toggles a recurring action's completion through ActionsViewModel, and kind 3
 * switches TodayViewModel to month view on the tapped month. Callback and target must match the
 * kind, or the casts throw.
 */
package app.actions

import app.action.ActionsViewModel
import app.home.DateOption
import app.home.MonthSummary
import app.home.TodayViewModel
import com.tordator.app.core.domain.model.ActionTemplate
import com.tordator.app.core.domain.model.ChecklistItem
import com.tordator.app.core.domain.model.RecurringAction
import java.time.LocalDate
import java.time.YearMonth

class ClickAction(
    private val callback: Any?,
    private val kind: Int,
    private val target: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val taskId = (target as RecurringAction).id
                (callback as (String) -> Unit)(taskId)
            }
            1 -> {
                val actionVm = callback as ActionsViewModel
                val model = target as RecurringAction
                actionVm.toggleCompletion(model)
            }
            2 -> {
                val taskId = (target as ChecklistItem).id
                (callback as (String) -> Unit)(taskId)
            }
            3 -> {
                val monthData = (target as MonthSummary).yearMonth
                val todayVm = callback as TodayViewModel
                val today = LocalDate.now()
                todayVm.visibleMonth.value = monthData
                // Another month opens on its first day, the current month on today
                val targetDate = if (monthData != YearMonth.now()) monthData.atDay(1) else today
                todayVm.selectedDate.value = targetDate
                // The view mode is switched last, after the month and the date have both been set.
                todayVm.viewMode.value = DateOption.MONTH
            }
            else -> {
                val tmplId = (target as ActionTemplate).id
                (callback as (String) -> Unit)(tmplId)
            }
        }
    }
}
