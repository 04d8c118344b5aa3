/*
 * Filters set through setFilter; choosing TODAY also resets the selected date.
 */
package app.home

/**
 * The home screen's filter: today's plan, this week, a month calendar or the year's summaries.
 */
enum class DateOption {
    TODAY,
    WEEK,
    MONTH,
    YEAR,
}
