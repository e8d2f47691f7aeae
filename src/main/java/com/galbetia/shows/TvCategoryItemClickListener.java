/*
 * Routes list item clicks to TvCategoryActivity.openCategory.
 */
package com.galbetia.shows;

import android.view.View;
import android.widget.AdapterView;

public final class TvCategoryItemClickListener implements AdapterView.OnItemClickListener {
    private final TvCategoryActivity activity;

    public TvCategoryItemClickListener(TvCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position is the row's index in the adapter and id is its row id; both are passed on
        // unchanged.
        activity.openCategory(parent, view, position, id);
    }
}
