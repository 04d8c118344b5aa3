/*
 * STAND-IN for Google Mobile Ads (play-services-ads), which is not rebuilt here.
 * Only the members the app calls, with the real package and signatures; it shows no ads and
 * makes no network call. See stubs/java/com/google/android/gms/ads/interstitial/InterstitialAd.java.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in interstitial: load() hands back an ad at once; show() logs "stand-in interstitial
 * shown" instead of showing anything, then reports the ad shown and dismissed to the callback.
 * showCount counts the show() calls (for tests).
 */
public abstract class InterstitialAd {
    public static int showCount = 0;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Calls onAdLoaded at once and never onAdFailedToLoad, unlike the real load, which fetches
        // asynchronously and can fail.
        loadCallback.onAdLoaded(new StandIn(adUnitId));
    }

    public abstract String getAdUnitId();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    private static final class StandIn extends InterstitialAd {
        private final String adUnitId;
        private FullScreenContentCallback callback;

        StandIn(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getAdUnitId() { return adUnitId; }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            showCount++;
            // Nothing is displayed; the real ad shows full screen and reports dismissal when the
            // user closes it.
            Log.i("AdsStandIn", "stand-in interstitial shown (no real ad)");
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        }
    }
}
