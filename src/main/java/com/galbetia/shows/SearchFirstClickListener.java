/*
 * Sends each click on its view to Search.resetHint with the clicked view.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchFirstClickListener implements View.OnClickListener {
    private final Search search;

    public SearchFirstClickListener(Search search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        search.resetHint(view);
    }
}
