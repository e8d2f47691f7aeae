package com.galbetia.shows;

import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * Adds nothing to its parent. onCreate only forwards to super.
 */
public class ExpandedControlsActivity extends com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
