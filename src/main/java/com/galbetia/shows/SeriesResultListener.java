/*
 * Adapts Volley's error callback to SeriesActivity, keeping the activity given at construction.
 */
package com.galbetia.shows;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Sends each VolleyError to the activity's onFetchError handler.
 */
public final class SeriesResultListener implements Response.ErrorListener {
    private final SeriesActivity activity;

    public SeriesResultListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.onFetchError(error);
    }
}
