package com.galbetia.shows;

/**
 * Passes each visibility value unchanged to the player's onControllerVisibilityChange.
 */
public final class PlayerVisibilityListener implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {
    private final ExoPlayer player;

    public PlayerVisibilityListener(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onVisibilityChange(int i) {
        player.onControllerVisibilityChange(i);
    }
}
