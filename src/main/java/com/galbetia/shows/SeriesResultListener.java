package com.galbetia.shows;

/**
 * Sends each VolleyError to the activity's onFetchError handler.
 */
public final class SeriesResultListener implements com.android.volley.Response.ErrorListener {
    private final SeriesActivity activity;

    public SeriesResultListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError it) {
        activity.onFetchError(it);
    }
}
