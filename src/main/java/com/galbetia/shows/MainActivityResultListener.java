package com.galbetia.shows;

/**
 * Sends each c.a.a.r result to the activity's onRecentError handler.
 */
public final class MainActivityResultListener implements c.a.a.m.a_2 {
    private final MainActivityNew activity;

    public MainActivityResultListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.a.a.r this_activity) {
        activity.onRecentError(this_activity);
    }
}
