/*
 * Forwards each click on the view it is attached to to ExoPlayer.onSubtitleButtonClick, along with
 * the clicked view.
 */
package com.galbetia.shows;

import android.view.View;

public final class ExoPlayerSubtitleButtonClick implements View.OnClickListener {
    private final ExoPlayer exoPlayer;

    public ExoPlayerSubtitleButtonClick(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    @Override
    public final void onClick(View view) {
        this.exoPlayer.onSubtitleButtonClick(view);
    }
}
