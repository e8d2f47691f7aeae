/*
 * Forwards each click to TvActivityMain.openMovie with the clicked view, using the activity
 * instance held since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class TvActivityMainMovieClick implements View.OnClickListener {
    private final TvActivityMain tvActivityMain;

    public TvActivityMainMovieClick(TvActivityMain tvActivityMain) {
        this.tvActivityMain = tvActivityMain;
    }

    @Override
    public final void onClick(View view) {
        this.tvActivityMain.openMovie(view);
    }
}
