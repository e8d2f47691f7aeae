/*
 * Passes each item click to the owning TvActivity's playItem, with parent, clicked view, position
 * and row id as received, and keeps no state beyond that activity.
 */
package com.galbetia.shows;

import android.view.View;
import android.widget.AdapterView;

public final class TvActivityItemClickListener implements AdapterView.OnItemClickListener {
    private final TvActivity owner;

    public TvActivityItemClickListener(TvActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.playItem(parent, view, position, id);
    }
}
