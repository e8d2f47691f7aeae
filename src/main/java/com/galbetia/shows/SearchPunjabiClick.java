/*
 * Forwards each click to Search.searchPunjabi with the clicked view, using the instance held since
 * construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class SearchPunjabiClick implements View.OnClickListener {
    private final Search search;

    public SearchPunjabiClick(Search search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        this.search.searchPunjabi(view);
    }
}
