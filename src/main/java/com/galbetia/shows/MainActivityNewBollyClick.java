/*
 * Forwards each click to MainActivityNew.openBolly with the clicked view, using the activity held
 * since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class MainActivityNewBollyClick implements View.OnClickListener {
    private final MainActivityNew mainActivityNew;

    public MainActivityNewBollyClick(MainActivityNew mainActivityNew) {
        this.mainActivityNew = mainActivityNew;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivityNew.openBolly(view);
    }
}
