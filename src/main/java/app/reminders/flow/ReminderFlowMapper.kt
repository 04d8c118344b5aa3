package app.reminders.flow

import B1.Q
import B1.T_2
import B1.a0_2
import B1.b0_2
import B1.c_2
import app.action.ActionsUiState
import app.data.prefs.PreferenceKeys
import app.mapping.CompletionRecordMapper
import app.mapping.RecurringActionMapper
import app.theme.ThemeMode
import com.tordator.app.core.data.db.entity.CompletionRecordEntity
import com.tordator.app.core.data.db.entity.RecurringActionEntity
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.ReminderChannel
import kotlinx.coroutines.flow.FlowCollector

private val F1.b_2.onboardingCompleted: Boolean
    get() {
        // A missing key reads as false, so onboarding counts as not done until it is stored.
        val value = c(PreferenceKeys.ONBOARDING_COMPLETED)
        return value as Boolean? ?: false
    }

private val F1.b_2.defaultSnoozeMinutes: Int
    get() {
        val value = c(PreferenceKeys.DEFAULT_SNOOZE_MINUTES)
        // With no stored value the snooze length falls back to 10 minutes.
        return value as Int? ?: 10
    }

private val F1.b_2.defaultPromptStyleName: String
    get() {
        val value = c(PreferenceKeys.DEFAULT_PROMPT_STYLE)
        return value as String? ?: "soft"
    }

private val F1.b_2.channel: ReminderChannel
    get() {
        val value = c(PreferenceKeys.REMINDER_CHANNEL)
        return ReminderChannel.fromKey(value as String?)
    }

private val F1.b_2.theme: ThemeMode
    get() {
        // A stored name that matches no entry, or no stored name, gives SYSTEM.
        return ThemeMode.entries.firstOrNull { it.name == c(PreferenceKeys.THEME_MODE) }
            ?: ThemeMode.SYSTEM
    }

private fun RecurringActionEntity?.toDomainOrNull(): RecurringAction? {
    return this?.let { entity ->
        RecurringActionMapper.map(entity)
    }
}

@JvmName("recurringActionsToDomainList")
private fun List<RecurringActionEntity>.toDomainList() =
    map { entity -> RecurringActionMapper.map(entity) }

@JvmName("completionRecordsToDomainList")
private fun List<CompletionRecordEntity>.toDomainList() =
    map { entity -> CompletionRecordMapper.map(entity) }

/** Maps each value to the downstream collector; [kind] selects the mapping. */
class ReminderFlowMapper(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Error states are rethrown so the collector fails with the stored cause; only the
            // data state emits its value.
            0 -> {
                val state = value as a0_2<*>
                if (state is T_2<*>) {
                    throw state.b
                }
                if (state !is c_2<*>) {
                    // These two states never reach a collector, so seeing one here is reported as
                    // a DataStore bug.
                    if (state is Q<*> || state is b0_2) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw NoWhenBranchMatchedException()
                }
                downstream.emit(state.b)
            }
            1 -> {
                // Values of any other type are dropped, so this mapper also filters.
                if (value is u2.b_2) {
                    downstream.emit(value)
                }
            }
            // Kinds 2 and 3 map alike, as do 4 and 5; each kind keeps its own number.
            2 -> downstream.emit((value as List<CompletionRecordEntity>).toDomainList())
            3 -> downstream.emit((value as List<CompletionRecordEntity>).toDomainList())
            4 -> downstream.emit((value as List<RecurringActionEntity>).toDomainList())
            5 -> downstream.emit((value as List<RecurringActionEntity>).toDomainList())
            // A null entity emits null instead of failing the cast.
            6 -> downstream.emit((value as RecurringActionEntity?).toDomainOrNull())
            7 -> downstream.emit((value as F1.b_2).onboardingCompleted)
            8 -> downstream.emit((value as F1.b_2).defaultSnoozeMinutes)
            9 -> downstream.emit((value as F1.b_2).defaultPromptStyleName)
            10 -> downstream.emit((value as F1.b_2).channel)
            11 -> downstream.emit((value as F1.b_2).theme)
            else -> downstream.emit(ActionsUiState(value as List<RecurringAction>, false))
        }
    }
}
