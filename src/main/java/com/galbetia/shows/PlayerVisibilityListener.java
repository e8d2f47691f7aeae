/*
 * Connects the player control view's visibility callback to the ExoPlayer instance held since
 * construction.
 */
package com.galbetia.shows;

import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * Passes each visibility value unchanged to the player's onControllerVisibilityChange.
 */
public final class PlayerVisibilityListener implements PlayerControlView.VisibilityListener {
    private final ExoPlayer player;

    public PlayerVisibilityListener(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        // The visibility value is a View constant such as View.VISIBLE or View.GONE.
        player.onControllerVisibilityChange(visibility);
    }
}
