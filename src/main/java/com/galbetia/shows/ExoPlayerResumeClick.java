/*
 * A dialog listener that forwards the dialog and the chosen button id or item index to
 * ExoPlayer.onResumeClick on the held player.
 */
package com.galbetia.shows;

import android.content.DialogInterface;

public final class ExoPlayerResumeClick implements DialogInterface.OnClickListener {
    private final ExoPlayer exoPlayer;

    public ExoPlayerResumeClick(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.exoPlayer.onResumeClick(dialogInterface, which);
    }
}
