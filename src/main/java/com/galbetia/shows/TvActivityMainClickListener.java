/*
 * Forwards every click on its attached view, passing that view, to the owning TvActivityMain's
 * openMusic.
 */
package com.galbetia.shows;

import android.view.View;

public final class TvActivityMainClickListener implements View.OnClickListener {
    private final TvActivityMain owner;

    public TvActivityMainClickListener(TvActivityMain owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openMusic(view);
    }
}
