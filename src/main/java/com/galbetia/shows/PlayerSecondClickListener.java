/*
 * Sends each click on its view to unlockPlayer on the ExoPlayer instance given at construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class PlayerSecondClickListener implements View.OnClickListener {
    private final ExoPlayer player;

    public PlayerSecondClickListener(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        player.unlockPlayer(view);
    }
}
