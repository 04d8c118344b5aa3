/*
 * Exercises the reminder settings view model as built from the application's own DI component
 * rather than by hand. It first writes the action count, prompt style and reminder channel and
 * reads them back, then posts the test notification. It then seeds an action, a record and the
 * onboarding flag, and checks that the reset removes all of them and turns the loaded UI state
 * off. The invoked actions run on an Unconfined scope, so they start at once in the calling
 * thread.
 */
package app.reminders

import android.app.NotificationManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.component.ActionFunction
import app.component.AppComponent
import app.component.SwitchingProvider
import app.component.ViewModelComponentImpl
import com.tordator.app.TordatorApp
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.CompletionRecord
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.ReminderChannel
import com.tordator.app.core.domain.model.SchedulingType
import com.tordator.app.core.domain.repository.ActionRepository
import com.tordator.app.core.domain.repository.CompletionRepository
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 12 through the settings view model the DI graph builds (SwitchingProvider 10). */
@RunWith(RobolectricTestRunner::class)
class ReminderSettingsTest {
    private val app: TordatorApp = ApplicationProvider.getApplicationContext()
    /**
     * The cast assumes the application's component is an AppComponent. The repositories are taken
     * from it later.
     */
    private val component = app.generatedComponent() as AppComponent

    private fun viewModel(): ReminderViewModel {
        // Each call builds a new ViewModelComponentImpl with an empty SavedStateHandle, so view
        // models are not shared between calls.
        val viewModels = ViewModelComponentImpl(component, null, SavedStateHandle())
        return SwitchingProvider(component, viewModels, 10).get() as ReminderViewModel
    }

    private val action = RecurringAction(
        id = "a1", title = "Walk", category = Category.PERSONAL, schedulingType = SchedulingType.WEEKLY,
        specificDate = null, templateId = null, isActive = true, daysOfWeek = listOf(1, 2, 3, 4, 5, 6, 7),
        timeWindowStart = LocalTime.of(8, 0), timeWindowEnd = LocalTime.of(9, 0),
        completionType = CompletionType.ONE_TAP, promptStyle = PromptStyle.SOFT, snoozeOptions = listOf(10),
        escalationEnabled = false, escalationSteps = emptyList(), quickFormFields = emptyList(),
        checklistItems = emptyList(), streakCount = 0, weeklyCompletionRate = 0f, lastCompletedAt = null,
        lastMissedAt = null, adaptiveTimingEnabled = true, createdAt = 1L, updatedAt = 1L,
    )

    @Test
    fun settingsAreStoredTestNotificationIsPostedAndResetEmptiesEverything() = runBlocking {
        val vm = viewModel()
        // Unconfined runs the launched work in this thread until its first suspension, which lets
        // the reads below see the writes.
        val scope = CoroutineScope(Dispatchers.Unconfined)

        // SetActionCount stores 30 as the action count, which is read back below.
        SetActionCount(vm, 30, null).invoke(scope)
        vm.settings.setPromptStyle("focused")
        vm.settings.setReminderChannel(ReminderChannel.TELEGRAM)
        assertEquals(30, vm.settings.actionCount.first())
        assertEquals("focused", vm.settings.promptStyle.first())
        assertEquals(ReminderChannel.TELEGRAM, vm.settings.getReminderChannel())

        // The test notification (SettingsScreenLambda 0 -> ActionFunction 20).
        ActionFunction(0, vm, ReminderViewModel::class.java, "sendTestNotification", "sendTestNotification()V", 0, 20).invoke()
        val nm = app.getSystemService(NotificationManager::class.java)
        // Exactly one notification must be posted: the test notification.
        assertEquals(1, shadowOf(nm).allNotifications.size)

        // Reset all data (dialog confirm -> ResetReminders).
        val actions = component.actionRepo.get() as ActionRepository
        val records = component.completionRepo.get() as CompletionRepository
        actions.addAction(action)
        records.saveRecord(CompletionRecord("r1", "a1", LocalDate.now(), InstanceStatus.COMPLETED, 1, 5L, 0, null, false, null))
        vm.settings.setOnboardingSeen(true)
        ActionFunction(0, vm, ReminderViewModel::class.java, "showResetDialog", "showResetDialog()V", 0, 22).invoke()
        // loaded is true after showResetDialog, so its change to false after the reset is
        // observable.
        assertTrue(vm.uiState.value.loaded)
        ResetReminders(vm, null).invoke(scope)
        assertTrue(actions.getAll().isEmpty())
        // The range from yesterday to today covers r1's date, so an empty result means the record
        // was deleted.
        assertTrue(records.getRecordsInDateRange("a1", LocalDate.now().minusDays(1), LocalDate.now()).isEmpty())
        // After the reset, the onboarding flag reads false again, even though it was set to true
        // above.
        assertFalse(vm.settings.onboardingCompleted.first())
        assertFalse(vm.uiState.value.loaded)
        // Runs any main-looper work still queued before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
