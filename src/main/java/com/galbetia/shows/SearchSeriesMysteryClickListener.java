/*
 * Forwards every click on its attached view, passing that view, to the owning SearchSeries's
 * searchMystery.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchSeriesMysteryClickListener implements View.OnClickListener {
    private final SearchSeries owner;

    public SearchSeriesMysteryClickListener(SearchSeries owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.searchMystery(view);
    }
}
