package com.galbetia.shows;

/**
 * Sends each VolleyError to the activity's onRecentError handler.
 */
public final class MainActivityResultListener implements com.android.volley.Response.ErrorListener {
    private final MainActivityNew activity;

    public MainActivityResultListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError this_activity) {
        activity.onRecentError(this_activity);
    }
}
