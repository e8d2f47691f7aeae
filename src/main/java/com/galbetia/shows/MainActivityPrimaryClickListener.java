/*
 * Sends each click on its view to MainActivityNew.openDonate with the clicked view, holding the
 * activity for the listener's lifetime.
 */
package com.galbetia.shows;

import android.view.View;

public final class MainActivityPrimaryClickListener implements View.OnClickListener {
    private final MainActivityNew activity;

    public MainActivityPrimaryClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openDonate(view);
    }
}
