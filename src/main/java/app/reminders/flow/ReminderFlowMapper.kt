/*
 * Converts each upstream value into what the downstream collector expects, chosen by `kind`.
 * Entity lists become domain lists, a nullable entity becomes a nullable domain object, and a
 * preferences snapshot yields one setting with a default for an absent key. Anything else is
 * wrapped in `ActionsUiState`.
 */
package app.reminders.flow

import app.action.ActionsUiState
import app.data.prefs.PreferenceKeys
import androidx.datastore.preferences.core.Preferences
import mapper.CompletionRecordMapper
import mapper.RecurringActionMapper
import app.theme.ThemeMode
import com.tordator.app.core.data.db.entity.CompletionRecordEntity
import com.tordator.app.core.data.db.entity.RecurringActionEntity
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.ReminderChannel
import kotlinx.coroutines.flow.FlowCollector

private val Preferences.onboardingCompleted: Boolean
    get() {
        val value = this[PreferenceKeys.onboardingCompleted]
        // An absent key reads as null, so onboarding counts as not completed.
        return value as Boolean? ?: false
    }

private val Preferences.defaultSnoozeMinutes: Int
    get() {
        val value = this[PreferenceKeys.defaultSnoozeMinutes]
        // Falls back to 10 when no value is stored.
        return value as Int? ?: 10
    }

private val Preferences.defaultPromptStyleName: String
    get() {
        val value = this[PreferenceKeys.defaultPromptStyle]
        // Falls back to "soft" when no value is stored.
        return value as String? ?: "soft"
    }

private val Preferences.channel: ReminderChannel
    get() {
        val value = this[PreferenceKeys.reminderChannel]
        // An absent key passes null to `fromKey`, which decides the result.
        return ReminderChannel.fromKey(value as String?)
    }

private val Preferences.theme: ThemeMode
    get() {
        // Compares the stored string to each constant name exactly, case included; an absent or
        // unmatched value gives `SYSTEM`.
        return ThemeMode.entries.firstOrNull { it.name == this[PreferenceKeys.themeMode] }
            ?: ThemeMode.SYSTEM
    }

/**
 * A null entity stays null and never reaches the mapper.
 */
private fun RecurringActionEntity?.toDomainOrNull(): RecurringAction? {
    return this?.let { entity ->
        RecurringActionMapper.toDomain(entity)
    }
}

@JvmName("recurringActionsToDomainList")
private fun List<RecurringActionEntity>.toDomainList() =
    map { entity -> RecurringActionMapper.toDomain(entity) }

@JvmName("completionRecordsToDomainList")
private fun List<CompletionRecordEntity>.toDomainList() =
    map { entity -> CompletionRecordMapper.toDomain(entity) }

/** Maps each value to the downstream collector; [kind] selects the mapping. */
class ReminderFlowMapper(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * The casts are unchecked, so a value of the wrong type for the kind throws
     * `ClassCastException` here or while mapping list elements.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Kinds 2 and 3 map the same way, as do 4 and 5. Any kind outside 2 to 11, such as 0, 1 or
        // 12 from the adapter, reaches `else`.
        when (kind) {
            2 -> downstream.emit((value as List<CompletionRecordEntity>).toDomainList())
            3 -> downstream.emit((value as List<CompletionRecordEntity>).toDomainList())
            4 -> downstream.emit((value as List<RecurringActionEntity>).toDomainList())
            5 -> downstream.emit((value as List<RecurringActionEntity>).toDomainList())
            6 -> downstream.emit((value as RecurringActionEntity?).toDomainOrNull())
            7 -> downstream.emit((value as Preferences).onboardingCompleted)
            8 -> downstream.emit((value as Preferences).defaultSnoozeMinutes)
            9 -> downstream.emit((value as Preferences).defaultPromptStyleName)
            10 -> downstream.emit((value as Preferences).channel)
            11 -> downstream.emit((value as Preferences).theme)
            else -> downstream.emit(ActionsUiState(value as List<RecurringAction>, false))
        }
    }
}
