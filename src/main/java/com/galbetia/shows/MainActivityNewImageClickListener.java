/*
 * Stores an ImageView at construction. On each click it passes that stored ImageView and the
 * clicked view to MainActivityNew's openAppLink, so the two arguments can differ if the listener
 * is attached to another view.
 */
package com.galbetia.shows;

import android.view.View;
import android.widget.ImageView;

public final class MainActivityNewImageClickListener implements View.OnClickListener {
    private final MainActivityNew owner;
    private final ImageView imageView;

    public MainActivityNewImageClickListener(MainActivityNew owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        owner.openAppLink(imageView, view);
    }
}
