/*
 * Sends every click on its attached view, with that view, to the owning DownloadSelect's
 * onDownloadClick.
 */
package com.galbetia.shows;

import android.view.View;

public final class DownloadSelectClickListener implements View.OnClickListener {
    private final DownloadSelect owner;

    public DownloadSelectClickListener(DownloadSelect owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onDownloadClick(view);
    }
}
