/*
 * Holds the history records that belong to one LocalDate.
 */
package app.history

import java.time.LocalDate

data class DayGroup(val date: LocalDate, val records: List<HistoryRecord>)
