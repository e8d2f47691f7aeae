/*
 * Forwards every click on its attached view, passing that view, to the owning SearchSeries's
 * searchNetflix.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchSeriesNetflixClickListener implements View.OnClickListener {
    private final SearchSeries owner;

    public SearchSeriesNetflixClickListener(SearchSeries owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.searchNetflix(view);
    }
}
