/*
 * Routes a view's click to the Install screen's onInstallClick, passing the clicked view through
 * unchanged.
 */
package com.galbetia.shows;

import android.view.View;

public final class InstallClickListener implements View.OnClickListener {
    private final Install install;

    public InstallClickListener(Install install) {
        this.install = install;
    }

    @Override
    public final void onClick(View view) {
        install.onInstallClick(view);
    }
}
