/*
 * Forwards each click to SearchSeries.searchAnimation with the clicked view, using the instance
 * held since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchSeriesAnimationClick implements View.OnClickListener {
    private final SearchSeries searchSeries;

    public SearchSeriesAnimationClick(SearchSeries searchSeries) {
        this.searchSeries = searchSeries;
    }

    @Override
    public final void onClick(View view) {
        this.searchSeries.searchAnimation(view);
    }
}
