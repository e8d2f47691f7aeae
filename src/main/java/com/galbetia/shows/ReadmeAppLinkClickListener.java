/*
 * Forwards every click on its attached view, passing that view, to the owning Readme's
 * openAppLink.
 */
package com.galbetia.shows;

import android.view.View;

public final class ReadmeAppLinkClickListener implements View.OnClickListener {
    private final Readme owner;

    public ReadmeAppLinkClickListener(Readme owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openAppLink(view);
    }
}
