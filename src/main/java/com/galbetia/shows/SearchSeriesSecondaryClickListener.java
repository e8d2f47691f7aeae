/*
 * Routes a click to SearchSeries' searchAmazonPrime, passing the tapped view; the target screen is
 * fixed when the listener is built.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchSeriesSecondaryClickListener implements View.OnClickListener {
    private final SearchSeries searchSeries;

    public SearchSeriesSecondaryClickListener(SearchSeries searchSeries) {
        this.searchSeries = searchSeries;
    }

    @Override
    public final void onClick(View view) {
        searchSeries.searchAmazonPrime(view);
    }
}
