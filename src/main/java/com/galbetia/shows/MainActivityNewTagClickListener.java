/*
 * Captures a string at construction. On each click it hands that same, never-changing string and
 * the clicked view to MainActivityNew's openPromotion.
 */
package com.galbetia.shows;

import android.view.View;

public final class MainActivityNewTagClickListener implements View.OnClickListener {
    private final MainActivityNew owner;
    private final String text;

    public MainActivityNewTagClickListener(MainActivityNew owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        owner.openPromotion(text, view);
    }
}
