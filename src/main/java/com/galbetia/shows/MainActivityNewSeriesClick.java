/*
 * Forwards each click to MainActivityNew.openSeries with the clicked view, using the activity
 * instance held since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class MainActivityNewSeriesClick implements View.OnClickListener {
    private final MainActivityNew mainActivityNew;

    public MainActivityNewSeriesClick(MainActivityNew mainActivityNew) {
        this.mainActivityNew = mainActivityNew;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivityNew.openSeries(view);
    }
}
