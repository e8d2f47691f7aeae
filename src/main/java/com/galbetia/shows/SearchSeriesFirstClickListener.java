/*
 * Sends each click on its view to SearchSeries.searchAdventure, holding the SearchSeries given at
 * construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchSeriesFirstClickListener implements View.OnClickListener {
    private final SearchSeries searchSeries;

    public SearchSeriesFirstClickListener(SearchSeries searchSeries) {
        this.searchSeries = searchSeries;
    }

    @Override
    public final void onClick(View view) {
        searchSeries.searchAdventure(view);
    }
}
