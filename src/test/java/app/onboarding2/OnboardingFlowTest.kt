/*
 * Drives the first-run tutorial through its buttons. It checks that the tutorial page is gone and
 * that the activity's view model state is true, then that a second launch starts with the same
 * state and shows no allow button. Clicks work by finding a semantics node that carries both the
 * label text and an OnClick action, invoking that action directly, and idling the app afterwards.
 * The notification permission is granted beforehand, so the allow step runs with the permission
 * already held.
 */
package app.onboarding2

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.tordator.app.AppLauncher
import com.tordator.app.MainActivity
import com.tordator.ssvstudio.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 2: the tutorial pager (next, allow) marks onboarding completed and opens home; a restart goes home. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
class OnboardingFlowTest {

    @Test
    fun finishingOnboardingOpensHomeAndIsRemembered() {
        // Granting through the application shadow makes permission checks for POST_NOTIFICATIONS
        // report granted.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = AppLauncher.launch()
        assertTrue(activity.getString(R.string.tutorial_page_actions_title) in AppLauncher.screenText(activity))

        click(activity, activity.getString(R.string.tutorial_get_started))
        click(activity, activity.getString(R.string.tutorial_next))
        click(activity, activity.getString(R.string.tutorial_allow))
        // Fifty extra idle rounds give the work started by the last click time to finish before
        // the home screen is read.
        repeat(50) { AppLauncher.idle() }
        val home = AppLauncher.screenText(activity)
        assertFalse(home.toString(), activity.getString(R.string.tutorial_page_actions_title) in home)
        // The comparison with true also fails when the value is null.
        assertTrue(activity.viewModel.state.value == true)

        // A second start reads the stored flag and skips onboarding.
        val again = AppLauncher.launch()
        assertTrue(again.viewModel.state.value == true)
        // Strings are read from the first activity because both activities share the same
        // resources.
        assertFalse(activity.getString(R.string.tutorial_allow) in AppLauncher.screenText(again))
    }

    /**
     * When nothing matches, error() reports the current screen text, so a wrong label shows what
     * was actually displayed.
     */
    private fun click(activity: MainActivity, label: String) {
        val node = findClickable(activity.window.decorView, label)
            ?: error("no clickable '$label' in ${AppLauncher.screenText(activity)}")
        // action!! throws if the OnClick entry carries no lambda. config[] would throw for a
        // missing key, but find only returns nodes that have one.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(30) { AppLauncher.idle() }
    }

    private fun findClickable(view: View, label: String): SemanticsNode? {
        if (view is ViewRootForTest) {
            // This walks the merged tree, where a button's label is folded into the clickable
            // node, so the text and OnClick appear on the same node.
            find(view.semanticsOwner.rootSemanticsNode, label)?.let { return it }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findClickable(view.getChildAt(i), label)?.let { return it }
        }
        return null
    }

    private fun find(node: SemanticsNode, label: String): SemanticsNode? {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
        // Both conditions must hold on one node. A label without a click action, or a clickable
        // node without the label, is passed over, and the search continues into the children.
        if (label in texts && node.config.getOrNull(SemanticsActions.OnClick) != null) return node
        // The search is depth-first and returns the first match in tree order, so a duplicated
        // label resolves to the earliest node.
        node.children.forEach { child -> find(child, label)?.let { return it } }
        return null
    }
}
