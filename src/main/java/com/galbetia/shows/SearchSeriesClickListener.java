/*
 * Routes a click to SearchSeries' searchDrama, passing the tapped view; the target screen is fixed
 * when the listener is built.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchSeriesClickListener implements View.OnClickListener {
    private final SearchSeries searchSeries;

    public SearchSeriesClickListener(SearchSeries searchSeries) {
        this.searchSeries = searchSeries;
    }

    @Override
    public final void onClick(View view) {
        searchSeries.searchDrama(view);
    }
}
