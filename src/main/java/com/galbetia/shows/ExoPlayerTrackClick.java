package com.galbetia.shows;

import android.view.View;

/**
 * Keeps one track object from construction and passes it, with the clicked view, to
 * ExoPlayer.onTrackClick.
 */
public final class ExoPlayerTrackClick implements View.OnClickListener {
    private final ExoPlayer exoPlayer;
    private final c.d.b.b.i1.d_2 track;

    public ExoPlayerTrackClick(ExoPlayer exoPlayer, c.d.b.b.i1.d_2 track) {
        this.exoPlayer = exoPlayer;
        this.track = track;
    }

    @Override
    public final void onClick(View view) {
        this.exoPlayer.onTrackClick(this.track, view);
    }
}
