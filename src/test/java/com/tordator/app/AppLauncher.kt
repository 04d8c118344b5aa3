/*
 * Drives MainActivity under Robolectric for the other tests: launch builds it and alternates
 * looper idling with short sleeps until its view model has a start state, and idle is the single
 * step the click helpers reuse. screenText walks the window's view tree and flattens every Compose
 * semantics tree into strings, descriptions in brackets; buildDir and screenshot write files for
 * the start command.
 */
package com.tordator.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.io.FileOutputStream
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Launches the real app (TordatorApp is the manifest's application) and reads its screen. */
object AppLauncher {

    /** Creates, starts and resumes [MainActivity], then waits until its first screen is up. */
    fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start destination is read from DataStore on a background thread: the main looper is
        // idled until the splash condition lets go, then a little longer for the content.
        val deadline = System.currentTimeMillis() + 60_000
        // If the 60-second deadline passes the loop just ends and the activity is returned as it
        // is; later assertions then report what is on screen.
        while (activity.viewModel.state.value == null && System.currentTimeMillis() < deadline) {
            idle()
        }
        repeat(20) { idle() }
        return activity
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        // The looper runs only what is queued now; the sleep gives background threads time to post
        // more before the next call.
        Thread.sleep(20)
    }

    /** Texts of the Compose semantics trees in the activity's window, in tree order. */
    fun screenText(activity: MainActivity): List<String> = screenText(activity.window.decorView)

    private fun screenText(view: View): List<String> {
        val out = mutableListOf<String>()
        if (view is ViewRootForTest) {
            // The unmerged tree keeps each text as its own entry instead of folding children into
            // a clickable parent.
            collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) out += screenText(view.getChildAt(i))
        }
        return out
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        val config = node.config
        config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
        config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[$it]" }
        node.children.forEach { collect(it, out) }
    }

    /** The build directory (target/ unless -Dbuild.dir is given): the parent of test-classes. */
    fun buildDir(): File {
        // The build writes this file into <build dir>/test-classes/com/android/tools/.
        val config = AppLauncher::class.java.classLoader!!.getResource("com/android/tools/test_config.properties")
        // Five parents climb from the properties file through tools, android, com and test-classes
        // to the build directory.
        return File(config.toURI()).parentFile.parentFile.parentFile.parentFile.parentFile
    }

    /** Draws the activity's window into [file] as a PNG. */
    fun screenshot(activity: MainActivity, file: File) {
        val root = activity.window.decorView
        // Uses the decor view's laid-out pixel size, so the window must have been measured before
        // this is called.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
