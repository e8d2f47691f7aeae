/*
 * Routes a compound button's checked-state change to SettingActivity.onPlayerToggled.
 */
package com.galbetia.shows;

import android.widget.CompoundButton;

public final class SettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingActivity activity;

    public SettingCheckedChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is the button's new state after the change.
        activity.onPlayerToggled(compoundButton, isChecked);
    }
}
