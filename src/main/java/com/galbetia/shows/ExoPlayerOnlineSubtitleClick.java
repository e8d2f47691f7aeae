/*
 * A dialog listener that passes the dialog and the pressed button id or list item index,
 * unchanged, to ExoPlayer.onOnlineSubtitleClick on the player given at construction.
 */
package com.galbetia.shows;

import android.content.DialogInterface;

public final class ExoPlayerOnlineSubtitleClick implements DialogInterface.OnClickListener {
    private final ExoPlayer exoPlayer;

    public ExoPlayerOnlineSubtitleClick(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.exoPlayer.onOnlineSubtitleClick(dialogInterface, which);
    }
}
