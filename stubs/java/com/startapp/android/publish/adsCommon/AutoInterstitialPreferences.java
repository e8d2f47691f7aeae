// Stand-in for StartApp's automatic-interstitial settings (StartApp SDK, not served).
package com.startapp.android.publish.adsCommon;

public class AutoInterstitialPreferences {

    private int activitiesBetweenAds;

    public AutoInterstitialPreferences setActivitiesBetweenAds(int activities) {
        activitiesBetweenAds = activities;
        return this;
    }
}
