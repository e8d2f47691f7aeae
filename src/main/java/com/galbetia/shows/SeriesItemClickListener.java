/*
 * Routes list item clicks to SeriesActivity.onSeriesClick.
 */
package com.galbetia.shows;

import android.view.View;
import android.widget.AdapterView;

public final class SeriesItemClickListener implements AdapterView.OnItemClickListener {
    private final SeriesActivity activity;

    public SeriesItemClickListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // position is the row's index in the adapter and id is its row id; both are passed on
        // unchanged.
        activity.onSeriesClick(adapterView, view, position, id);
    }
}
