/*
 * Sends each click on its view to SplashScreen.onRetryClick with the clicked view.
 */
package com.galbetia.shows;

import android.view.View;

public final class SplashClickListener implements View.OnClickListener {
    private final SplashScreen activity;

    public SplashClickListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onRetryClick(view);
    }
}
