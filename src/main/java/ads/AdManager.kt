package ads

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The interstitial shown after a completion (app/onboarding/CompletionRecorder.kt) and the
 * preferences holding "last_shown_date", the day it was last shown (at most once a day).
 */
object AdManager {
    /** Google's published test unit for interstitials. */
    const val AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"

    var interstitialAd: InterstitialAd? = null

    lateinit var prefs: SharedPreferences

    /** Opens the preferences and loads an interstitial unless one is ready. */
    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("ads_prefs", Context.MODE_PRIVATE)
        if (interstitialAd != null) return
        InterstitialAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                interstitialAd = null
            }
        })
    }
}
