/*
 * Relays each item click to the owning EpisodeDownload's onEpisodeSelected, with parent, clicked
 * view, position and row id exactly as received, and keeps no other state.
 */
package com.galbetia.shows;

import android.view.View;
import android.widget.AdapterView;

public final class EpisodeDownloadItemClickListener implements AdapterView.OnItemClickListener {
    private final EpisodeDownload owner;

    public EpisodeDownloadItemClickListener(EpisodeDownload owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.onEpisodeSelected(parent, view, position, id);
    }
}
