/*
 * Launches the app without marking onboarding seen and asserts that the first tutorial page's
 * title and its get-started label are on screen, each failure printing the full text list.
 */
package com.tordator.app

import com.tordator.ssvstudio.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** On a fresh install the app starts at onboarding (same launch as the start command). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    @Test
    fun freshInstallShowsOnboarding() {
        val activity = AppLauncher.launch()
        val text = AppLauncher.screenText(activity)
        assertTrue(text.toString(), activity.getString(R.string.tutorial_page_actions_title) in text)
        assertTrue(text.toString(), activity.getString(R.string.tutorial_get_started) in text)
    }
}
