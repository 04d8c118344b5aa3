package widgetmodel

/**
 * One row of the upcoming-actions widget.
 */
data class WidgetItem(
    val title: String,
    val time: String,
    val color: WidgetColor,
)
