/*
 * Handles long presses by calling MainActivityNew.startSpin with the image view fixed at
 * construction and the pressed view. Its boolean result is returned as the consumed flag.
 */
package com.galbetia.shows;

import android.view.View;
import android.widget.ImageView;

public final class MainActivityNewLongClick implements View.OnLongClickListener {
    private final MainActivityNew mainActivityNew;
    private final ImageView imageView;

    public MainActivityNewLongClick(MainActivityNew mainActivityNew, ImageView imageView) {
        this.mainActivityNew = mainActivityNew;
        this.imageView = imageView;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.mainActivityNew.startSpin(this.imageView, view);
    }
}
