// Stand-in for com.savegame.SavesRestoringPortable, a leftover of a repackaging tool (not served): does nothing.
package com.savegame;

import android.content.Context;

public class SavesRestoringPortable {

    public static void DoSmth(Context context) {
    }
}
