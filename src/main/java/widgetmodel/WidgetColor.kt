package widgetmodel

/**
 * Dot colour of a widget row; the ordinal is the first sort key.
 */
enum class WidgetColor {
    /**
     * Sorting by ordinal puts BLUE, then AMBER, then GREY first, so reordering the constants
     * reorders the rows.
     */
    BLUE,
    AMBER,
    GREY
}
