/*
 * Sends each click on its view to TvCategoryActivity.openSearch with the clicked view.
 */
package com.galbetia.shows;

import android.view.View;

public final class TvCategoryClickListener implements View.OnClickListener {
    private final TvCategoryActivity activity;

    public TvCategoryClickListener(TvCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openSearch(view);
    }
}
