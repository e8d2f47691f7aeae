/*
 * Forwards each click to ExoPlayer.toggleSubtitles with the clicked view, using the player
 * instance fixed at construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class ExoPlayerSubtitleToggleClick implements View.OnClickListener {
    private final ExoPlayer exoPlayer;

    public ExoPlayerSubtitleToggleClick(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    @Override
    public final void onClick(View view) {
        this.exoPlayer.toggleSubtitles(view);
    }
}
