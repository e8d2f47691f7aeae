/*
 * Sends each long click to onSubtitleLongClick on the ExoPlayer instance given at construction.
 */
package com.galbetia.shows;

import android.view.View;

public final class PlayerLongClickListener implements View.OnLongClickListener {
    private final ExoPlayer player;

    public PlayerLongClickListener(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning true tells Android the long click was consumed, so no normal click follows.
        return player.onSubtitleLongClick(view);
    }
}
