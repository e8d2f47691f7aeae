/*
 * Routes a dialog button click, with the dialog and its which code, to onOldVersionDismiss on the
 * MainActivityNew held since construction.
 */
package com.galbetia.shows;

import android.content.DialogInterface;

public final class MainActivityDialogClickListener implements DialogInterface.OnClickListener {
    private final MainActivityNew activity;

    public MainActivityDialogClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.onOldVersionDismiss(dialog, which);
    }
}
