/*
 * An item click listener that forwards the adapter view, the row view, its position and its row
 * id, unchanged, to SearchTv.onResultClick on the held instance.
 */
package com.galbetia.shows;

import android.view.View;
import android.widget.AdapterView;

public final class SearchTvItemClick implements AdapterView.OnItemClickListener {
    private final SearchTv searchTv;

    public SearchTvItemClick(SearchTv searchTv) {
        this.searchTv = searchTv;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.searchTv.onResultClick(adapterView, view, position, id);
    }
}
