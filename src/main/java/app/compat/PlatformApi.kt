/*
 * Thin wrappers that each forward one call or property read to newer Android platform APIs. No
 * state is kept, so calls are independent and can come in any order. The methods that take an icon
 * as Any cast it to Icon, and any other type throws ClassCastException.
 */
package app.compat

import android.app.Application
import android.app.job.JobParameters
import android.graphics.drawable.Icon
import android.icu.text.DecimalFormatSymbols
import android.net.Network
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.PrecomputedText
import android.view.DisplayCutout
import android.view.ViewConfiguration
import android.widget.TextView
import app.widget.TextMetricsHolder

object PlatformApi {

  /**
   * Handler.createAsync returns a handler whose messages are asynchronous, so synchronization
   * barriers on the looper do not hold them back.
   */
  fun createAsyncHandler(looper: Looper): Handler =
    Handler.createAsync(looper)

  /**
   * Behaves the same as createAsyncHandler.
   */
  fun newAsyncHandler(looper: Looper): Handler =
    Handler.createAsync(looper)

  fun getDigitStrings(formatSymbols: DecimalFormatSymbols): Array<String> =
    formatSymbols.digitStrings

  fun getNetwork(params: JobParameters): Network? =
    params.network

  /**
   * The cast in this method and in the other icon getters throws ClassCastException for a non-Icon
   * argument.
   */
  fun getIconType(icon: Any): Int =
    (icon as Icon).type

  fun getIconUri(icon: Any): Uri? =
    (icon as Icon).uri

  fun getSafeInsetTop(cutout: DisplayCutout): Int =
    cutout.safeInsetTop

  fun getSafeInsetLeft(cutout: DisplayCutout): Int =
    cutout.safeInsetLeft

  fun getSafeInsetRight(cutout: DisplayCutout): Int =
    cutout.safeInsetRight

  fun getSafeInsetBottom(cutout: DisplayCutout): Int =
    cutout.safeInsetBottom

  /**
   * Static, so it needs no Application instance.
   */
  fun getProcessName(): String =
    Application.getProcessName()

  fun getTextMetricsParams(view: TextMetricsHolder): PrecomputedText.Params =
    view.textMetricsParams

  /**
   * The baseline value is passed through unchanged as the distance in pixels from the view's top
   * to the first baseline.
   */
  fun setFirstBaselineToTopHeight(textView: TextView, baseline: Int) {
    textView.setFirstBaselineToTopHeight(baseline)
  }

  fun shouldShowMenuShortcutsWhenKeyboardPresent(config: ViewConfiguration): Boolean =
    config.shouldShowMenuShortcutsWhenKeyboardPresent()

  fun getIconResId(icon: Any): Int =
    (icon as Icon).resId

  fun getIconResPackage(icon: Any): String? =
    (icon as Icon).resPackage

}
