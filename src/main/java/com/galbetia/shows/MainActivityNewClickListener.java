/*
 * Routes a click to MainActivityNew's openCurrentItem, passing the tapped view; the target
 * activity is fixed at construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class MainActivityNewClickListener implements View.OnClickListener {
    private final MainActivityNew activity;

    public MainActivityNewClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openCurrentItem(view);
    }
}
