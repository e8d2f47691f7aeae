/*
 * Forwards a dialog button press to the owning MainActivityNew's openUpdateLink, with the dialog
 * and the which code of the pressed button, and keeps no other state.
 */
package com.galbetia.shows;

import android.content.DialogInterface;

public final class MainActivityNewDialogClickListener implements DialogInterface.OnClickListener {
    private final MainActivityNew owner;

    public MainActivityNewDialogClickListener(MainActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.openUpdateLink(dialog, which);
    }
}
