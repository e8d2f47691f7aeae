/*
 * Forwards each click to SearchTv.clearHint with the clicked view, using the instance held since
 * construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchTvClearHintClick implements View.OnClickListener {
    private final SearchTv searchTv;

    public SearchTvClearHintClick(SearchTv searchTv) {
        this.searchTv = searchTv;
    }

    @Override
    public final void onClick(View view) {
        this.searchTv.clearHint(view);
    }
}
