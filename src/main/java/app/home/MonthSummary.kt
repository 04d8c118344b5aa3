package app.home

import java.time.Month
import java.time.YearMonth

/**
 * Counts for one month of the year view: scheduled occurrences up to today, completed and missed.
 */
data class MonthSummary(
    val year: Int,
    val month: Month,
    val yearMonth: YearMonth,
    @JvmField val totalScheduled: Int,
    @JvmField val completed: Int,
    val missed: Int,
)
