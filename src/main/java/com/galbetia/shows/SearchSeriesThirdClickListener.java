/*
 * Sends each click on its view to SearchSeries.searchThriller, holding the SearchSeries given at
 * construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchSeriesThirdClickListener implements View.OnClickListener {
    private final SearchSeries searchSeries;

    public SearchSeriesThirdClickListener(SearchSeries searchSeries) {
        this.searchSeries = searchSeries;
    }

    @Override
    public final void onClick(View view) {
        searchSeries.searchThriller(view);
    }
}
