/*
 * Sends each click on its view to Search.openRequest with the clicked view.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchSecondClickListener implements View.OnClickListener {
    private final Search search;

    public SearchSecondClickListener(Search search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        search.openRequest(view);
    }
}
