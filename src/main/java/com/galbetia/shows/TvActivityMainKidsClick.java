/*
 * Forwards each click to TvActivityMain.openKids with the clicked view, using the activity
 * instance held since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class TvActivityMainKidsClick implements View.OnClickListener {
    private final TvActivityMain tvActivityMain;

    public TvActivityMainKidsClick(TvActivityMain tvActivityMain) {
        this.tvActivityMain = tvActivityMain;
    }

    @Override
    public final void onClick(View view) {
        this.tvActivityMain.openKids(view);
    }
}
