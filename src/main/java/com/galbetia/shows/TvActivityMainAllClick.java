/*
 * Forwards each click to TvActivityMain.openAll with the clicked view, using the activity instance
 * held since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class TvActivityMainAllClick implements View.OnClickListener {
    private final TvActivityMain tvActivityMain;

    public TvActivityMainAllClick(TvActivityMain tvActivityMain) {
        this.tvActivityMain = tvActivityMain;
    }

    @Override
    public final void onClick(View view) {
        this.tvActivityMain.openAll(view);
    }
}
