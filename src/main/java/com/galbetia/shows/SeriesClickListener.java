/*
 * Sends each click on its view to SeriesActivity.openSearch with the clicked view.
 */
package com.galbetia.shows;

import android.view.View;

public final class SeriesClickListener implements View.OnClickListener {
    private final SeriesActivity activity;

    public SeriesClickListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openSearch(view);
    }
}
