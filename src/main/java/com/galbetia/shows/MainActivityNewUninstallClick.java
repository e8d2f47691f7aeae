/*
 * A dialog listener that passes the dialog and the pressed button id or item index, unchanged, to
 * MainActivityNew.uninstallOldApp on the held activity.
 */
package com.galbetia.shows;

import android.content.DialogInterface;

public final class MainActivityNewUninstallClick implements DialogInterface.OnClickListener {
    private final MainActivityNew mainActivityNew;

    public MainActivityNewUninstallClick(MainActivityNew mainActivityNew) {
        this.mainActivityNew = mainActivityNew;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.mainActivityNew.uninstallOldApp(dialog, which);
    }
}
