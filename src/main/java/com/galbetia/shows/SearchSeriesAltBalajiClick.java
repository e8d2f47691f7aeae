/*
 * Forwards each click to SearchSeries.searchAltBalaji with the clicked view, using the instance
 * held since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchSeriesAltBalajiClick implements View.OnClickListener {
    private final SearchSeries searchSeries;

    public SearchSeriesAltBalajiClick(SearchSeries searchSeries) {
        this.searchSeries = searchSeries;
    }

    @Override
    public final void onClick(View view) {
        this.searchSeries.searchAltBalaji(view);
    }
}
