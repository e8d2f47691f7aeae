/*
 * Forwards each click to SearchSeries.searchHotstar with the clicked view, using the instance held
 * since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchSeriesHotstarClick implements View.OnClickListener {
    private final SearchSeries searchSeries;

    public SearchSeriesHotstarClick(SearchSeries searchSeries) {
        this.searchSeries = searchSeries;
    }

    @Override
    public final void onClick(View view) {
        this.searchSeries.searchHotstar(view);
    }
}
