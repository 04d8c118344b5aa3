package ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.time.LocalDate

/**
 * Stores today as "last_shown_date" once the interstitial shows; when it closes (or fails to
 * show) the shown ad is used up, the next one loads, and onDone runs.
 */
class InterstitialDismissCallback(
    private val activity: Activity,
    private val onDone: () -> Unit,
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        AdManager.prefs.edit().putString("last_shown_date", LocalDate.now().format(ShownDateFormat.formatter)).apply()
    }

    override fun onAdDismissedFullScreenContent() {
        AdManager.interstitialAd = null
        AdManager.init(activity)
        onDone()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        AdManager.interstitialAd = null
        onDone()
    }
}
