/*
 * Sends each click on its view to toggleScale on the ExoPlayer instance given at construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class PlayerThirdClickListener implements View.OnClickListener {
    private final ExoPlayer player;

    public PlayerThirdClickListener(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        player.toggleScale(view);
    }
}
