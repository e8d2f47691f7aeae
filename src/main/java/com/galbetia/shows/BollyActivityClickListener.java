/*
 * Forwards every click on the view it is attached to, passing that view, to the owning
 * BollyActivity's openSearch.
 */
package com.galbetia.shows;

import android.view.View;

public final class BollyActivityClickListener implements View.OnClickListener {
    private final BollyActivity owner;

    public BollyActivityClickListener(BollyActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openSearch(view);
    }
}
