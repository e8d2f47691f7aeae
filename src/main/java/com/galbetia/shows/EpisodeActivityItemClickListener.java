/*
 * Relays each list or grid item click to the owning EpisodeActivity's onEpisodeClick, with parent,
 * view, position and id as received, and adds no logic of its own.
 */
package com.galbetia.shows;

import android.view.View;
import android.widget.AdapterView;

public final class EpisodeActivityItemClickListener implements AdapterView.OnItemClickListener {
    private final EpisodeActivity owner;

    public EpisodeActivityItemClickListener(EpisodeActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.onEpisodeClick(parent, view, position, id);
    }
}
