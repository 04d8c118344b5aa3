package app.sync2

import kotlinx.serialization.Serializable

/** Habit sync object; every field except the id may be absent. */
@Serializable
data class WireHabit(
    val id: String,
    val title: String? = null,
    val cue: String? = null,
    val category: String? = null,
    val schedule: String? = null,
    val daysOfWeek: List<Int>? = null,
    val specificDate: String? = null,
    val annualDate: String? = null,
    val windowStartMin: Int? = null,
    val windowEndMin: Int? = null,
    val completionType: String? = null,
    val promptStyle: String? = null,
    val snoozeOptions: List<Int>? = null,
    val paused: Boolean? = null,
)
