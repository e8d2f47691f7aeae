/*
 * Lets an AdapterView in SearchSeries call openSeries for each tapped row; any lookup of the
 * chosen series from position or id happens in that method, not here.
 */
package com.galbetia.shows;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes all four item-click arguments unchanged to SearchSeries.openSeries.
 */
public final class SearchSeriesItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchSeries owner;

    public SearchSeriesItemClickListener(SearchSeries owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        owner.openSeries(adapterView, view, position, id);
    }
}
