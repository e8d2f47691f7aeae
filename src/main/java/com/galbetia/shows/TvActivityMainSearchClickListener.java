/*
 * Forwards every click on its attached view, passing that view, to the owning TvActivityMain's
 * openSearch.
 */
package com.galbetia.shows;

import android.view.View;

public final class TvActivityMainSearchClickListener implements View.OnClickListener {
    private final TvActivityMain owner;

    public TvActivityMainSearchClickListener(TvActivityMain owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openSearch(view);
    }
}
