/*
 * Forwards each click to MainActivityNew.reloadContent with the clicked view, using the activity
 * instance held since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class MainActivityNewReloadClick implements View.OnClickListener {
    private final MainActivityNew mainActivityNew;

    public MainActivityNewReloadClick(MainActivityNew mainActivityNew) {
        this.mainActivityNew = mainActivityNew;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivityNew.reloadContent(view);
    }
}
