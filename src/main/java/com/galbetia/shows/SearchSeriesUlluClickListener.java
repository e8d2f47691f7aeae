/*
 * Forwards every click on its attached view, passing that view, to the owning SearchSeries's
 * searchUllu.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchSeriesUlluClickListener implements View.OnClickListener {
    private final SearchSeries owner;

    public SearchSeriesUlluClickListener(SearchSeries owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.searchUllu(view);
    }
}
