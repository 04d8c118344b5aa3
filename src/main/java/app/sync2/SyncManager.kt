/*
 * Runs one two-way habit sync under a mutex. SyncStateStore supplies the cursor, the dirty ids and
 * the graves, ActionRepository supplies the habits to upload, and SyncApiClient carries the
 * request. The response is then written back into both the repository and the sync store. toWire
 * flattens a RecurringAction into the wire form, and toAction rebuilds one from the server's
 * habit, taking the stored action's value for every field the server left null. The store edit,
 * the account application and the reporter call happen only after a Linked result.
 */
package app.sync2

import androidx.datastore.preferences.core.edit
import app.device.PreferenceGate
import app.reminder.ReminderReporter
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import com.tordator.app.core.domain.repository.ActionRepository
import feature.link.LinkResult
import feature.link.Linked
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * One habit sync: uploads the habits marked dirty and the deletions (graves) since the cursor,
 * stores the server's habits and deletions, keeps the new cursor and clears only the marks the
 * server answered for. A refused or failed call leaves every mark in place.
 */
class SyncManager(
    private val api: SyncApiClient,
    private val store: SyncStateStore,
    private val actions: ActionRepository,
    private val preferenceGate: PreferenceGate,
    private val reporter: ReminderReporter,
) {
    /**
     * Serialises whole sync runs, so two overlapping calls can't both read the same before-state
     * and then overwrite each other's marks.
     */
    private val mutex = Mutex()

    /**
     * Returns the api's result as it came; a non-Linked result returns before any repository or
     * store write.
     */
    suspend fun sync(token: String): LinkResult = mutex.withLock {
        val before = store.loadState()
        // Maps each dirty id to its current action, or to null when the repository no longer has
        // it.
        val dirtyActions = before.dirty.associateWith { actions.getRecurringAction(it) }
        // A mark whose action is gone is never answered (its deletion travels as a grave): it is
        // cleared with the answered ones, so it can't hold the sync back.
        val gone = dirtyActions.filterValues { it == null }.keys
        // Only dirty ids that still have an action are uploaded. The stored cursor goes out as
        // since, together with the device's current zone id.
        val body = SyncRequestBody(
            since = before.cursor,
            timeZone = ZoneId.systemDefault().id,
            habits = dirtyActions.values.filterNotNull().map { it.toWire() },
            deleted = before.graves.map { WireDeletion(it) },
        )
        val result = api.sync(token, body)
        if (result !is Linked) return@withLock result
        // The cast assumes a Linked result always carries a SyncResponseBody; any other value
        // throws here, before anything is written.
        val response = result.value as SyncResponseBody
        for (habit in response.habits) {
            // Each server habit is merged over the stored action with the same id (null when it is
            // new) and saved through scheduleAction.
            actions.scheduleAction(habit.toAction(actions.getRecurringAction(habit.id)))
        }
        for (tombstone in response.tombstones) {
            // The tombstoned action's alarm is cancelled first, and then the action itself is
            // removed.
            actions.cancelAlarm(tombstone.id)
            actions.removeAction(tombstone.id)
        }
        // Every id the server answered for clears its mark, whatever the verdict. Example: with
        // dirty {a,b,c}, applied [a] and rejected [b], the set becomes {c}; if c had no action it
        // is also in gone, and the set ends up empty.
        val answered = response.applied + response.unchanged + response.conflicted + response.rejected.map { it.id }
        val deletedAnswered = response.deletedApplied + response.deletedRejected.map { it.id }
        // The cursor moves to the response's syncedAt even when some marks remain, so the next run
        // sends the leftovers with this syncedAt as since.
        val after = SyncState(
            cursor = response.syncedAt,
            dirty = before.dirty - answered.toSet() - gone,
            graves = before.graves - deletedAnswered.toSet(),
        )
        store.context.syncStore.edit {
            // Writes the before-to-after change inside the same edit that writes syncedAt and
            // account, so all three are persisted together.
            SyncStateMerger(before, after)(it)
            it[SyncKeys.syncedAt] = response.syncedAt
            // The account is stored as JSON only when the response has one; a null account leaves
            // the earlier stored value in place.
            if (response.account != null) it[SyncKeys.account] = json.encodeToString(WireAccount.serializer(), response.account)
        }
        // Runs only after the store edit has finished, so the preferences are applied from an
        // account that is already persisted.
        response.account?.let { preferenceGate.apply(it) }
        // Called on every Linked result with whatever channelNotice holds, including null.
        reporter.report(response.channelNotice)
        result
    }

    /**
     * schedulingType isn't sent as is: schedule comes from scheduleLabel, and the single
     * specificDate goes out as specificDate or annualDate depending on the type, with the other
     * left null. Times are sent as minutes of the day, and isActive is inverted into paused.
     */
    private fun RecurringAction.toWire(): WireHabit = WireHabit(
        id = id,
        title = title,
        category = category.name,
        schedule = scheduleLabel(this),
        daysOfWeek = daysOfWeek,
        specificDate = specificDate.takeIf { schedulingType == SchedulingType.SPECIFIC_DATE },
        annualDate = specificDate.takeIf { schedulingType == SchedulingType.ANNUAL },
        windowStartMin = timeWindowStart.minutesOfDay(),
        windowEndMin = timeWindowEnd.minutesOfDay(),
        completionType = completionType.name,
        promptStyle = promptStyle.name,
        snoozeOptions = snoozeOptions,
        paused = !isActive,
    )

    /** The server's habit over the stored action (fields the server left out are kept), or a new action. */
    private fun WireHabit.toAction(stored: RecurringAction?): RecurringAction {
        // One timestamp serves as updatedAt and, for a new action, as createdAt.
        val now = System.currentTimeMillis()
        // A missing schedule keeps the stored type, or WEEKLY for a new action. Any other label,
        // DAILY included, becomes WEEKLY.
        val type = when (schedule) {
            null -> stored?.schedulingType ?: SchedulingType.WEEKLY
            "ANNUAL" -> SchedulingType.ANNUAL
            "SPECIFIC_DATE" -> SchedulingType.SPECIFIC_DATE
            else -> SchedulingType.WEEKLY
        }
        // Example: windowStartMin 570 gives LocalTime.of(9, 30), and a value of 1440 or more makes
        // LocalTime.of throw. A DAILY schedule without daysOfWeek gets allDaysOfWeek even when the
        // stored action had fewer days. Enum names that match no entry fall back to the stored
        // value, then to the default. Escalation, form fields, streaks and completion times never
        // come from the server.
        return RecurringAction(
            id = id,
            title = title ?: stored?.title ?: "",
            category = Category.entries.firstOrNull { it.name == category } ?: stored?.category ?: Category.OTHER,
            schedulingType = type,
            specificDate = specificDate ?: annualDate ?: stored?.specificDate,
            templateId = stored?.templateId,
            isActive = paused?.not() ?: stored?.isActive ?: true,
            daysOfWeek = daysOfWeek ?: (if (schedule == "DAILY") allDaysOfWeek else stored?.daysOfWeek ?: allDaysOfWeek),
            timeWindowStart = windowStartMin?.let { LocalTime.of(it / 60, it % 60) } ?: stored?.timeWindowStart ?: LocalTime.of(9, 0),
            timeWindowEnd = windowEndMin?.let { LocalTime.of(it / 60, it % 60) } ?: stored?.timeWindowEnd ?: LocalTime.of(10, 0),
            completionType = CompletionType.entries.firstOrNull { it.name == completionType } ?: stored?.completionType ?: CompletionType.ONE_TAP,
            promptStyle = PromptStyle.entries.firstOrNull { it.name == promptStyle } ?: stored?.promptStyle ?: PromptStyle.SOFT,
            snoozeOptions = snoozeOptions ?: stored?.snoozeOptions ?: listOf(10, 20, 30, 60),
            escalationEnabled = stored?.escalationEnabled ?: false,
            escalationSteps = stored?.escalationSteps ?: emptyList(),
            quickFormFields = stored?.quickFormFields ?: emptyList(),
            checklistItems = stored?.checklistItems ?: emptyList(),
            streakCount = stored?.streakCount ?: 0,
            weeklyCompletionRate = stored?.weeklyCompletionRate ?: 0f,
            lastCompletedAt = stored?.lastCompletedAt,
            lastMissedAt = stored?.lastMissedAt,
            adaptiveTimingEnabled = stored?.adaptiveTimingEnabled ?: true,
            createdAt = stored?.createdAt ?: now,
            updatedAt = now,
        )
    }

    private companion object {
        /**
         * Shared by every SyncManager. ignoreUnknownKeys affects only decoding, so it changes
         * nothing for the account encoding done here.
         */
        val json = Json { ignoreUnknownKeys = true }
    }
}
