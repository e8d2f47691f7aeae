/*
 * Forwards each click to TvActivityMain.openEntertainment with the clicked view, using the
 * activity instance held since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class TvActivityMainEntertainmentClick implements View.OnClickListener {
    private final TvActivityMain tvActivityMain;

    public TvActivityMainEntertainmentClick(TvActivityMain tvActivityMain) {
        this.tvActivityMain = tvActivityMain;
    }

    @Override
    public final void onClick(View view) {
        this.tvActivityMain.openEntertainment(view);
    }
}
