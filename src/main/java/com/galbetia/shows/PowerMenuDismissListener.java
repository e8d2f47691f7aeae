/*
 * A shared, stateless singleton whose onDismissed calls the static
 * MainActivityNew.onPowerMenuDismissed, so it holds no activity reference. The private constructor
 * makes instance the only object.
 */
package com.galbetia.shows;

import com.skydoves.powermenu.OnDismissedListener;

public final class PowerMenuDismissListener implements OnDismissedListener {
    public static final PowerMenuDismissListener instance = new PowerMenuDismissListener();

    private PowerMenuDismissListener() {
    }

    @Override
    public final void onDismissed() {
        MainActivityNew.onPowerMenuDismissed();
    }
}
