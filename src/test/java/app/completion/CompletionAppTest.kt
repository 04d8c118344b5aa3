/*
 * Drives the whole app under Robolectric from the home screen into the completion flow, then
 * checks what lands in the completion repository. The repositories come from the application's
 * Hilt graph through an entry point, so the test seeds the same stores the launched activity
 * reads. Seeding and the onboarding flag must be written before the launch. The helpers find
 * on-screen text in the Compose semantics trees and climb to a clickable ancestor to tap. They
 * pump the main looper through the launcher until the expected text appears or a minute passes.
 */
package app.completion

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.data.prefs.SyncSettings
import com.tordator.app.AppLauncher
import com.tordator.app.MainActivity
import com.tordator.app.core.domain.model.Category
import com.tordator.app.core.domain.model.CompletionType
import com.tordator.app.core.domain.model.InstanceStatus
import com.tordator.app.core.domain.model.PromptStyle
import com.tordator.app.core.domain.model.QuickFormField
import com.tordator.app.core.domain.model.RecurringAction
import com.tordator.app.core.domain.model.SchedulingType
import com.tordator.app.widget.WidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 8 through the real app: home's item tap opens the completion screen, completing opens the done screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
class CompletionAppTest {
    /**
     * Builds an action scheduled on every weekday with a window covering the whole day, so it
     * counts as due today whatever time the test runs. Only the id, title, completion type and
     * form fields vary.
     */
    private fun action(id: String, title: String, type: CompletionType, fields: List<QuickFormField> = emptyList()) = RecurringAction(
        id = id, title = title, category = Category.HEALTH, schedulingType = SchedulingType.WEEKLY,
        specificDate = null, templateId = null, isActive = true, daysOfWeek = listOf(1, 2, 3, 4, 5, 6, 7),
        timeWindowStart = LocalTime.of(0, 0), timeWindowEnd = LocalTime.of(23, 59), completionType = type,
        promptStyle = PromptStyle.SOFT, snoozeOptions = listOf(10), escalationEnabled = false, escalationSteps = emptyList(),
        quickFormFields = fields, checklistItems = emptyList(), streakCount = 0, weeklyCompletionRate = 0f,
        lastCompletedAt = null, lastMissedAt = null, adaptiveTimingEnabled = true, createdAt = 1L, updatedAt = 1L,
    )

    @Test
    fun completingFromHomeShowsTheDoneScreenAndStoresTheRecords() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The entry point hands out the repositories held by the application graph, so records the
        // app writes can be read back here.
        val repos = EntryPointAccessors.fromApplication(app, WidgetEntryPoint::class.java)
        runBlocking {
            // Written before launch so that the taps below run against home rather than a
            // first-run flow.
            SyncSettings(app).setOnboardingSeen(true)
            repos.actionRepository().addAction(action("a1", "Stretch", CompletionType.ONE_TAP))
            repos.actionRepository().addAction(action("a2", "Journal", CompletionType.MINI_FORM, listOf(QuickFormField("mood", "Mood"))))
        }
        val activity = AppLauncher.launch()

        // Tapping the title opens the one-tap completion screen, recognised by its prompt text.
        tap(activity, "Stretch")
        waitFor(activity, "Ready to mark it as done?")
        tap(activity, "Complete")
        waitFor(activity, "Done!")
        // The one-tap completion is stored under today's date.
        assertEquals(InstanceStatus.COMPLETED, runBlocking { repos.completionRepository().getRecordByActionAndDate("a1", LocalDate.now()) }?.status)
        tap(activity, "Back to home")

        // Journal is a MINI_FORM action, so submitting it with its required Mood field still empty
        // must store nothing.
        tap(activity, "Journal")
        tap(activity, "Submit")
        assertEquals(null, runBlocking { repos.completionRepository().getRecordByActionAndDate("a2", LocalDate.now()) })
        // The first node with a SetText action is the form's only field, Mood.
        val field = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("calm"))
        // Pumps the looper so the typed text reaches the form state before Submit is tapped again.
        repeat(20) { AppLauncher.idle() }
        tap(activity, "Submit")
        waitFor(activity, "Done!")
        // The payload is keyed by the field label "Mood", not by its id "mood".
        assertEquals("{\"Mood\":\"calm\"}", runBlocking { repos.completionRepository().getRecordByActionAndDate("a2", LocalDate.now()) }?.payloadJson)
    }

    private fun waitFor(activity: MainActivity, text: String) {
        // Bounded by wall-clock time rather than a loop count. On timeout the assertion below
        // fails with the whole screen text as its message.
        val deadline = System.currentTimeMillis() + 60_000
        while (text !in AppLauncher.screenText(activity) && System.currentTimeMillis() < deadline) AppLauncher.idle()
        assertTrue(AppLauncher.screenText(activity).toString(), text in AppLauncher.screenText(activity))
    }

    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        // Collects every node depth-first, parents before their children.
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        fun views(v: View) {
            // Unmerged trees keep each Text as its own node, which is why tap has to climb to a
            // clickable parent.
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            // Recurses through all child views, so every Compose root under the decor view is
            // searched.
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(activity.window.decorView)
        return out
    }

    private fun tap(activity: MainActivity, text: String) {
        // Matches the exact text only. A missing text fails with the current screen text in the
        // message.
        var node: SemanticsNode? = nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            ?: error("no '$text' in ${AppLauncher.screenText(activity)}")
        // Walks up the parents until one has an OnClick action. If none does, the !! below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // A fixed 30 idle rounds after each tap let navigation and recomposition finish before the
        // next lookup.
        repeat(30) { AppLauncher.idle() }
    }
}
