/*
 * Forwards every click on its attached view, passing that view, to the owning TvActivityMain's
 * openSports.
 */
package com.galbetia.shows;

import android.view.View;

public final class TvActivityMainSportsClickListener implements View.OnClickListener {
    private final TvActivityMain owner;

    public TvActivityMainSportsClickListener(TvActivityMain owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openSports(view);
    }
}
