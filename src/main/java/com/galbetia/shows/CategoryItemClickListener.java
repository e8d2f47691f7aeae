/*
 * Turns an item click in a category AdapterView into a call on TMainActivity.onCategoryClick,
 * adding the API address the listener was built with, so lists for different addresses need
 * separate listener instances.
 */
package com.galbetia.shows;

import android.view.View;
import android.widget.AdapterView;

public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    private final TMainActivity owner;
    private final String apiUrl;

    /**
     * The API address is fixed at construction; onCategoryClick receives it with all four
     * AdapterView arguments unchanged.
     */
    public CategoryItemClickListener(TMainActivity owner, String apiUrl) {
        this.owner = owner;
        this.apiUrl = apiUrl;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.onCategoryClick(apiUrl, parent, view, position, id);
    }
}
