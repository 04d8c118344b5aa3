package app.actions

import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.tordator.app.core.domain.model.SchedulingType
import java.time.Instant
import java.time.ZoneOffset
import app.action.CreateEditUiState
import app.action.CreateEditViewModel
import kotlinx.coroutines.flow.update

/** Callbacks without arguments: mode `0` confirms the date picker dialog. */
class ScheduleCallbackAction(
    val source: Any,
    val holder: Any,
    val data: Any,
    val target: Any,
    /** Which callback [invoke] runs: `0` date confirm. */
    val mode: Int,
) : () -> Any? {
    /**
     * Mode `0` returns Unit; callers must not rely on the result.
     */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                /** The date picker's confirm action.
                 *  Formats the picked date for the field (month-day for annual schedules,
                 *  the full date otherwise) and clears the dialog's visibility flag. */
                (source as DatePickerState).selectedDateMillis?.let { millis ->
                    val date = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
                    // Annual schedules drop the year because the field holds a recurring day.
                    val formatted = if ((data as State<CreateEditUiState>).value.schedulingType
                        == SchedulingType.ANNUAL) {
                        // For 5 March this yields "03-05"; padding keeps both parts two digits.
                        listOf(date.monthValue.toString().padStart(2, '0'), date.dayOfMonth.toString().padStart(2, '0'))
                            .joinToString("-")
                    } else {
                        // LocalDate.toString gives ISO form, for example "2024-03-05".
                        date.toString()
                    }
                    (holder as CreateEditViewModel).uiState.update { it.copy(specificDate = formatted) }
                }
                (target as MutableState<Boolean>).value = false
                // The dialog flag is cleared even when no date was picked, so confirming an empty
                // picker just closes it.
                return Unit
            }
        }
        return null
    }
}
