/*
 * Attach it to any view of the SearchSeries it was built with; the clicked view reaches
 * searchHorror unchanged, so that method can tell which view fired.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchSeriesHorrorClickListener implements View.OnClickListener {
    private final SearchSeries owner;

    /**
     * Keeps no state except the SearchSeries; each click goes to searchHorror.
     */
    public SearchSeriesHorrorClickListener(SearchSeries owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.searchHorror(view);
    }
}
