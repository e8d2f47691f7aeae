// Stand-in for StartApp's SDK entry point (StartApp SDK, not served): no ads, no network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Empty bodies: consent is not stored and init starts no SDK, unlike StartApp's.
 */
public class StartAppSDK {

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
