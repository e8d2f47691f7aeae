/*
 * Adapts Volley's error callback to MainActivityNew, keeping the activity given at construction;
 * this class handles no success callback.
 */
package com.galbetia.shows;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Sends each VolleyError to the activity's onRecentError handler.
 */
public final class MainActivityResultListener implements Response.ErrorListener {
    private final MainActivityNew activity;

    public MainActivityResultListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.onRecentError(error);
    }
}
