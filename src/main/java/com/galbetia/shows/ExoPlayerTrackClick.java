package com.galbetia.shows;

import android.view.View;

/**
 * Keeps one track object from construction and passes it, with the clicked view, to
 * ExoPlayer.onTrackClick.
 */
public final class ExoPlayerTrackClick implements View.OnClickListener {
    private final ExoPlayer exoPlayer;
    private final com.google.android.exoplayer2.trackselection.DefaultTrackSelector track;

    public ExoPlayerTrackClick(ExoPlayer exoPlayer, com.google.android.exoplayer2.trackselection.DefaultTrackSelector track) {
        this.exoPlayer = exoPlayer;
        this.track = track;
    }

    @Override
    public final void onClick(View view) {
        this.exoPlayer.onTrackClick(this.track, view);
    }
}
