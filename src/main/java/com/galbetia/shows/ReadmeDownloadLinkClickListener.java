package com.galbetia.shows;

import android.view.View;

public final class ReadmeDownloadLinkClickListener implements View.OnClickListener {
    private final Readme owner;

    /**
     * Keeps no state except the Readme; each click goes to openWebsite.
     */
    public ReadmeDownloadLinkClickListener(Readme owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openWebsite(view);
    }
}
