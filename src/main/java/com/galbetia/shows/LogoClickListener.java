/*
 * Routes clicks to TMainActivity.openAppLink, passing the preferences and logo view held since
 * construction together with the clicked view, which differs from the logo when the listener is
 * attached to another view.
 */
package com.galbetia.shows;

import android.view.View;
import android.widget.ImageView;

public final class LogoClickListener implements View.OnClickListener {
    private final TMainActivity owner;
    private final PreferenceStore prefs;
    private final ImageView logo;

    /**
     * The preferences and logo are fixed at construction; openAppLink receives them along with
     * whichever view was clicked.
     */
    public LogoClickListener(TMainActivity owner, PreferenceStore prefs, ImageView logo) {
        this.owner = owner;
        this.prefs = prefs;
        this.logo = logo;
    }

    @Override
    public final void onClick(View view) {
        owner.openAppLink(prefs, logo, view);
    }
}
