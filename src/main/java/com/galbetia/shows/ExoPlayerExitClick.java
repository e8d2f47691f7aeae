/*
 * Forwards each click on a view to ExoPlayer.onExitClick, passing the clicked view to the player
 * held since construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class ExoPlayerExitClick implements View.OnClickListener {
    private final ExoPlayer exoPlayer;

    public ExoPlayerExitClick(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    @Override
    public final void onClick(View view) {
        this.exoPlayer.onExitClick(view);
    }
}
