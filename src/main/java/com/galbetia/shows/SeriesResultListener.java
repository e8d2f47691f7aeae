package com.galbetia.shows;

/**
 * Sends each c.a.a.r result to the activity's onFetchError handler.
 */
public final class SeriesResultListener implements c.a.a.m.a_2 {
    private final SeriesActivity activity;

    public SeriesResultListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.a.a.r it) {
        activity.onFetchError(it);
    }
}
