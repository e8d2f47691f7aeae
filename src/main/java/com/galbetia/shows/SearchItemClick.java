/*
 * A list item click listener that passes the adapter view, the clicked row view, its position and
 * its row id, unchanged, to Search.openMovie.
 */
package com.galbetia.shows;

import android.view.View;
import android.widget.AdapterView;

public final class SearchItemClick implements AdapterView.OnItemClickListener {
    private final Search search;

    public SearchItemClick(Search search) {
        this.search = search;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.search.openMovie(adapterView, view, position, id);
    }
}
