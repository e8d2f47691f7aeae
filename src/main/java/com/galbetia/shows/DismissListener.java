package com.galbetia.shows;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the caller's AtomicBoolean itself, so ExoPlayer.onDialogDismiss sees the same flag the
 * creator keeps.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    private final AtomicBoolean atomicBoolean;

    public DismissListener(AtomicBoolean atomicBoolean) {
        this.atomicBoolean = atomicBoolean;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ExoPlayer.onDialogDismiss(atomicBoolean, dialogInterface);
    }
}
