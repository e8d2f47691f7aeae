/*
 * Routes radio group selection changes to SettingActivity.onThemeChanged.
 */
package com.galbetia.shows;

import android.widget.RadioGroup;

public final class SettingRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    private final SettingActivity activity;

    public SettingRadioGroupListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // checkedId is the id of the newly checked button, or -1 when the group's selection is
        // cleared.
        activity.onThemeChanged(radioGroup, checkedId);
    }
}
