/*
 * Sends each click on its view to MainActivityNew.joinTelegram with the clicked view, holding the
 * activity for the listener's lifetime.
 */
package com.galbetia.shows;

import android.view.View;

public final class MainActivityTertiaryClickListener implements View.OnClickListener {
    private final MainActivityNew activity;

    public MainActivityTertiaryClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.joinTelegram(view);
    }
}
