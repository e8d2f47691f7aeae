// Stand-in for StartApp's ad class (StartApp SDK, not served): no ads, no network.
package com.startapp.android.publish.adsCommon;

/**
 * Empty bodies: neither call changes anything, unlike StartApp's SDK.
 */
public class StartAppAd {

    public static void disableSplash() {
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
    }
}
