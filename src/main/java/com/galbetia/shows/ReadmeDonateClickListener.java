/*
 * Forwards every click on its attached view, passing that view, to the owning Readme's openDonate.
 */
package com.galbetia.shows;

import android.view.View;

public final class ReadmeDonateClickListener implements View.OnClickListener {
    private final Readme owner;

    public ReadmeDonateClickListener(Readme owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openDonate(view);
    }
}
