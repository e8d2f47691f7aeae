/*
 * Forwards each click to MainActivityNew.openHolly with the clicked view, using the activity held
 * since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class MainActivityNewHollyClick implements View.OnClickListener {
    private final MainActivityNew mainActivityNew;

    public MainActivityNewHollyClick(MainActivityNew mainActivityNew) {
        this.mainActivityNew = mainActivityNew;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivityNew.openHolly(view);
    }
}
