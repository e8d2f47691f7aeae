/*
 * Routes a dialog dismissal to the static ExoPlayer.onDialogDismiss, passing the AtomicBoolean
 * given at construction, so the creator and this callback share one flag object.
 */
package com.galbetia.shows;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DismissListener implements DialogInterface.OnDismissListener {
    private final AtomicBoolean isDialogShowing;

    public DismissListener(AtomicBoolean isDialogShowing) {
        this.isDialogShowing = isDialogShowing;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ExoPlayer.onDialogDismiss(isDialogShowing, dialogInterface);
    }
}
