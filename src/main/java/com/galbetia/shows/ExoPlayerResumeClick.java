package com.galbetia.shows;

import android.content.DialogInterface;

/**
 * Dialog listener that forwards the dialog and the button index to ExoPlayer.onDialogResultClick.
 */
public final class ExoPlayerResumeClick implements DialogInterface.OnClickListener {
    private final ExoPlayer exoPlayer;

    public ExoPlayerResumeClick(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.exoPlayer.onDialogResultClick(dialogInterface, i);
    }
}
