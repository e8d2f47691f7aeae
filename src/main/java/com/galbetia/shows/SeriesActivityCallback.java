package com.galbetia.shows;

/**
 * Casts the received object to String, so a non-String value throws ClassCastException.
 */
public final class SeriesActivityCallback implements com.android.volley.Response.Listener<String> {
    private final SeriesActivity seriesActivity;

    public SeriesActivityCallback(SeriesActivity seriesActivity) {
        this.seriesActivity = seriesActivity;
    }

    @Override
    public final void onResponse(String obj) {
        this.seriesActivity.onSeriesLoaded((String) obj);
    }
}
