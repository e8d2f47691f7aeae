/*
 * Lets an AlertDialog button call MainActivityNew.onUpdateRequired; nothing is decided here, so
 * any check on which button was pressed must happen in that method.
 */
package com.galbetia.shows;

import android.content.DialogInterface;

/**
 * Dialog listener that forwards the dialog and the clicked button index to
 * MainActivityNew.onUpdateRequired.
 */
public final class MainActivityNewLaterClickListener implements DialogInterface.OnClickListener {
    private final MainActivityNew mainActivityNew;

    public MainActivityNewLaterClickListener(MainActivityNew mainActivityNew) {
        this.mainActivityNew = mainActivityNew;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.mainActivityNew.onUpdateRequired(dialog, which);
    }
}
