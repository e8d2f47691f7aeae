package com.galbetia.shows;

/**
 * Casts the result to String; any other type throws ClassCastException.
 */
public final class MainActivityStringListener implements com.android.volley.Response.Listener {
    private final MainActivityNew activity;

    public MainActivityStringListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        activity.onCoversLoaded((String) obj);
    }
}
