/*
 * Forwards each click to SearchSeries.searchRomance with the clicked view, using the instance held
 * since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchSeriesRomanceClick implements View.OnClickListener {
    private final SearchSeries searchSeries;

    public SearchSeriesRomanceClick(SearchSeries searchSeries) {
        this.searchSeries = searchSeries;
    }

    @Override
    public final void onClick(View view) {
        this.searchSeries.searchRomance(view);
    }
}
