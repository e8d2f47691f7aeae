/*
 * Forwards each click to ExoPlayer.lockPlayer, passing the clicked view to the single player
 * instance held since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class ExoPlayerLockClick implements View.OnClickListener {
    private final ExoPlayer exoPlayer;

    public ExoPlayerLockClick(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    @Override
    public final void onClick(View view) {
        this.exoPlayer.lockPlayer(view);
    }
}
