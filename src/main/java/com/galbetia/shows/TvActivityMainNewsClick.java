/*
 * Forwards each click to TvActivityMain.openNews with the clicked view, using the activity
 * instance held since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class TvActivityMainNewsClick implements View.OnClickListener {
    private final TvActivityMain tvActivityMain;

    public TvActivityMainNewsClick(TvActivityMain tvActivityMain) {
        this.tvActivityMain = tvActivityMain;
    }

    @Override
    public final void onClick(View view) {
        this.tvActivityMain.openNews(view);
    }
}
