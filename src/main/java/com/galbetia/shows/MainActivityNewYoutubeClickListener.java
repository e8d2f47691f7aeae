/*
 * Binds one ImageView to a click handler on MainActivityNew: openYoutube gets that fixed view and
 * the clicked view, which are the same only when the listener is set on that ImageView.
 */
package com.galbetia.shows;

import android.view.View;
import android.widget.ImageView;

/**
 * Forwards a click to MainActivityNew.openYoutube with the ImageView given at construction.
 */
public final class MainActivityNewYoutubeClickListener implements View.OnClickListener {
    private final MainActivityNew owner;
    private final ImageView imageView;

    public MainActivityNewYoutubeClickListener(MainActivityNew owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        owner.openYoutube(imageView, view);
    }
}
