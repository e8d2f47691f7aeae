/*
 * A dialog listener that passes the dialog and the pressed button id or item index, unchanged, to
 * MainActivityNew.downloadUpdate on the held activity.
 */
package com.galbetia.shows;

import android.content.DialogInterface;

public final class MainActivityNewUpdateClick implements DialogInterface.OnClickListener {
    private final MainActivityNew mainActivityNew;

    public MainActivityNewUpdateClick(MainActivityNew mainActivityNew) {
        this.mainActivityNew = mainActivityNew;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.mainActivityNew.downloadUpdate(dialog, which);
    }
}
