package com.galbetia.shows;

import android.view.View;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Keeps one track selector from construction and passes it, with the clicked view, to
 * ExoPlayer.onTrackClick.
 */
public final class ExoPlayerTrackClick implements View.OnClickListener {
    private final ExoPlayer exoPlayer;
    private final DefaultTrackSelector trackSelector;

    public ExoPlayerTrackClick(ExoPlayer exoPlayer, DefaultTrackSelector trackSelector) {
        this.exoPlayer = exoPlayer;
        this.trackSelector = trackSelector;
    }

    @Override
    public final void onClick(View view) {
        this.exoPlayer.onTrackClick(this.trackSelector, view);
    }
}
