/*
 * Forwards each click to TvActivityMain.openInfo with the clicked view, using the activity
 * instance held since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class TvActivityMainInfoClick implements View.OnClickListener {
    private final TvActivityMain tvActivityMain;

    public TvActivityMainInfoClick(TvActivityMain tvActivityMain) {
        this.tvActivityMain = tvActivityMain;
    }

    @Override
    public final void onClick(View view) {
        this.tvActivityMain.openInfo(view);
    }
}
