/*
 * Forwards a dialog button press to the owning ExoPlayer's onStartOverClick, along with the dialog
 * and the which code that identifies the button.
 */
package com.galbetia.shows;

import android.content.DialogInterface;

public final class ExoPlayerDialogClickListener implements DialogInterface.OnClickListener {
    private final ExoPlayer owner;

    public ExoPlayerDialogClickListener(ExoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.onStartOverClick(dialog, which);
    }
}
