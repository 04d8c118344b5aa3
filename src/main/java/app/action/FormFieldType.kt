package app.action

import androidx.annotation.StringRes
import com.tordator.ssvstudio.R

/**
 * A form field that validationErrors() can report, with the label shown in the missing-fields
 * message.
 */
enum class FormFieldType(@StringRes val labelRes: Int) {
    TITLE(R.string.action_name_label),
    CATEGORY(R.string.action_detail_category),
    SCHEDULE(R.string.label_schedule),
    DAYS(R.string.label_days),
    DATE(R.string.label_date),
    TIME_WINDOW(R.string.label_time_window),
    COMPLETION_TYPE(R.string.label_completion_type),
    PROMPT_STYLE(R.string.action_detail_prompt),
}
