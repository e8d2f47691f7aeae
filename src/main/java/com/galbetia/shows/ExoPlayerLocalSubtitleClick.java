/*
 * A dialog listener that forwards the dialog and the pressed button id or list item index,
 * unchanged, to ExoPlayer.onLocalSubtitleClick on the held player.
 */
package com.galbetia.shows;

import android.content.DialogInterface;

public final class ExoPlayerLocalSubtitleClick implements DialogInterface.OnClickListener {
    private final ExoPlayer exoPlayer;

    public ExoPlayerLocalSubtitleClick(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.exoPlayer.onLocalSubtitleClick(dialogInterface, which);
    }
}
