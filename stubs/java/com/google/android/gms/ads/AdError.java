/*
 * STAND-IN for Google Mobile Ads (play-services-ads), which is not rebuilt here.
 * Only the members the app calls, with the real package and signatures; it shows no ads and
 * makes no network call. See stubs/java/com/google/android/gms/ads/interstitial/InterstitialAd.java.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public String getDomain() { return domain; }
}
