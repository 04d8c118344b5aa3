/*
 * Decides at the end of onboarding whether to show the loaded interstitial ad, then hands control
 * to onDone either directly or through the ad's dismiss callback. It reads the shared ad and the
 * stored last-shown date from AdManager and compares that date with today's date in the same
 * format.
 */
package app.onboarding

import android.app.Activity
import android.util.Log
import ads.AdManager
import ads.InterstitialDismissCallback
import ads.ShownDateFormat
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.time.LocalDate

internal class CompletionRecorder(
    private val activity: Activity?,
    private val onDone: () -> Unit,
) {
    suspend fun record() {
        val interstitialAd = AdManager.interstitialAd
        val today = LocalDate.now().format(ShownDateFormat.formatter)
        val last =
            AdManager.prefs
                .getString("last_shown_date", null)
        // A missing stored date also counts as due, since null never equals today's string.
        val isDueToday = last != today
        val adLoaded = AdManager.interstitialAd != null
        Log.d("AdManager", "recordCompletion today=$today lastShown=$last due=$isDueToday adReady=$adLoaded")

        if (!isDueToday || AdManager.interstitialAd == null || activity == null) {
            kotlinx.coroutines.delay(3000)
            onDone()
            return
        }

        val ad: InterstitialAd? = AdManager.interstitialAd
        if (ad == null) {
            Log.w("AdManager", "showInterstitial: no ad loaded — falling back")
            onDone()
        } else {
            ad.setFullScreenContentCallback(InterstitialDismissCallback(activity, onDone))
            ad.show(activity)
        }
    }
}
