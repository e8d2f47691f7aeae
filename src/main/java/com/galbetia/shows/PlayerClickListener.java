/*
 * Sends each click on its view to onPlayPauseClick on the ExoPlayer instance given at
 * construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {
    private final ExoPlayer player;

    public PlayerClickListener(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        player.onPlayPauseClick(view);
    }
}
