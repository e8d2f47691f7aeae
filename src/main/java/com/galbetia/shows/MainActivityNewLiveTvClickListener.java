/*
 * Lets a view in MainActivityNew call openLiveTv; the listener keeps only the activity reference
 * and adds nothing to the click.
 */
package com.galbetia.shows;

import android.view.View;

/**
 * Forwards a view click to MainActivityNew.openLiveTv, passing the clicked view.
 */
public final class MainActivityNewLiveTvClickListener implements View.OnClickListener {
    private final MainActivityNew mainActivityNew;

    public MainActivityNewLiveTvClickListener(MainActivityNew mainActivityNew) {
        this.mainActivityNew = mainActivityNew;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivityNew.openLiveTv(view);
    }
}
