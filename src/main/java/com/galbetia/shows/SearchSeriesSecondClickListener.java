/*
 * Sends each click on its view to SearchSeries.searchComedy, holding the SearchSeries given at
 * construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchSeriesSecondClickListener implements View.OnClickListener {
    private final SearchSeries searchSeries;

    public SearchSeriesSecondClickListener(SearchSeries searchSeries) {
        this.searchSeries = searchSeries;
    }

    @Override
    public final void onClick(View view) {
        searchSeries.searchComedy(view);
    }
}
