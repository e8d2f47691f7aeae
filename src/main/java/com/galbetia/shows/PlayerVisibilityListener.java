package com.galbetia.shows;

/**
 * Passes each visibility value unchanged to the player's onUiVisibilityChange.
 */
public final class PlayerVisibilityListener implements com.google.android.exoplayer2.ui.e_2.d_2 {
    private final ExoPlayer player;

    public PlayerVisibilityListener(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public final void a(int i) {
        player.onUiVisibilityChange(i);
    }
}
