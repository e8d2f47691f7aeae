// Stand-in for StartApp's automatic-interstitial settings (StartApp SDK, not served): no ads here.
package com.startapp.android.publish.adsCommon;

public class AutoInterstitialPreferences {

    /**
     * The count is ignored here, unlike StartApp, which keeps it.
     */
    public AutoInterstitialPreferences setActivitiesBetweenAds(int activities) {
        return this;
    }
}
