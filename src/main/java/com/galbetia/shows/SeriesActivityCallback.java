/*
 * A Volley success listener bound to one SeriesActivity for its whole lifetime. Failures of the
 * same request go to a separate error listener, not through this class.
 */
package com.galbetia.shows;

import com.android.volley.Response;

/**
 * Hands the response text to SeriesActivity.onSeriesLoaded.
 */
public final class SeriesActivityCallback implements Response.Listener<String> {
    private final SeriesActivity seriesActivity;

    public SeriesActivityCallback(SeriesActivity seriesActivity) {
        this.seriesActivity = seriesActivity;
    }

    @Override
    public final void onResponse(String response) {
        this.seriesActivity.onSeriesLoaded(response);
    }
}
