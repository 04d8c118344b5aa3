/*
 * Launches the app once through AppLauncher and writes what it shows into the build directory: the
 * screen text one entry per line with a trailing newline, and a PNG of the window.
 */
package com.tordator.app

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command, `mvn -Dtest=StartApp test`: launches the real TordatorApp and MainActivity
 * under Robolectric, prints the text on the screen (also written to target/screen.txt) and writes
 * a screenshot to target/screenshot.png (target/ is the build directory, -Dbuild.dir).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = AppLauncher.launch()
        val text = AppLauncher.screenText(activity)
        val textFile = File(AppLauncher.buildDir(), "screen.txt")
        textFile.parentFile.mkdirs()
        textFile.writeText(text.joinToString("\n", postfix = "\n"))
        val png = File(AppLauncher.buildDir(), "screenshot.png")
        // Native graphics mode makes the canvas hold real pixels, and xhdpi makes the 360 by 640
        // dp screen 720 by 1280 pixels.
        AppLauncher.screenshot(activity, png)
        println("Screen text:")
        text.forEach { println("  $it") }
        println("Screen text file: ${textFile.path}")
        println("Screenshot: ${png.path}")
    }
}
