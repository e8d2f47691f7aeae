/*
 * Sends each click on its view to MainActivityNew.openDownloadLink with the clicked view, holding
 * the activity for the listener's lifetime.
 */
package com.galbetia.shows;

import android.view.View;

public final class MainActivitySecondaryClickListener implements View.OnClickListener {
    private final MainActivityNew activity;

    public MainActivitySecondaryClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openDownloadLink(view);
    }
}
