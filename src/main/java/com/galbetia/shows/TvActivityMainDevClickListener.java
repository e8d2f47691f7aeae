/*
 * Forwards every click on its attached view, passing that view, to the owning TvActivityMain's
 * openDev.
 */
package com.galbetia.shows;

import android.view.View;

public final class TvActivityMainDevClickListener implements View.OnClickListener {
    private final TvActivityMain owner;

    public TvActivityMainDevClickListener(TvActivityMain owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openDev(view);
    }
}
