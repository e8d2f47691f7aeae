/*
 * Passes each adapter item click, with parent, clicked view, position and row id unchanged, to the
 * owning BollyActivity's openMovie, and keeps nothing but that activity.
 */
package com.galbetia.shows;

import android.view.View;
import android.widget.AdapterView;

public final class BollyActivityItemClickListener implements AdapterView.OnItemClickListener {
    private final BollyActivity owner;

    public BollyActivityItemClickListener(BollyActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.openMovie(parent, view, position, id);
    }
}
