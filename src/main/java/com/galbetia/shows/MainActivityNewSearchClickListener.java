/*
 * Lets a view in MainActivityNew call openSearch; the listener keeps only the activity reference
 * and adds nothing to the click.
 */
package com.galbetia.shows;

import android.view.View;

/**
 * Forwards a view click to MainActivityNew.openSearch, passing the clicked view.
 */
public final class MainActivityNewSearchClickListener implements View.OnClickListener {
    private final MainActivityNew mainActivityNew;

    public MainActivityNewSearchClickListener(MainActivityNew mainActivityNew) {
        this.mainActivityNew = mainActivityNew;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivityNew.openSearch(view);
    }
}
