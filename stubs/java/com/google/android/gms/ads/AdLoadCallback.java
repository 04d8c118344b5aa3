/*
 * STAND-IN for Google Mobile Ads (play-services-ads), which is not rebuilt here.
 * Only the members the app calls, with the real package and signatures; it shows no ads and
 * makes no network call. See stubs/java/com/google/android/gms/ads/interstitial/InterstitialAd.java.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
