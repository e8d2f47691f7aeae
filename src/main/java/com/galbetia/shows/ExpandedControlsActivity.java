/*
 * A Cast expanded-controller screen with no behaviour of its own; its onCreate override only
 * passes both bundles on to the parent.
 */
package com.galbetia.shows;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public class ExpandedControlsActivity extends ExpandedControllerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
