package com.galbetia.shows;

/**
 * Casts the received object to String, so a non-String value throws ClassCastException.
 */
public final class SeriesActivityCallback implements c.a.a.m.b_2 {
    private final SeriesActivity seriesActivity;

    public SeriesActivityCallback(SeriesActivity seriesActivity) {
        this.seriesActivity = seriesActivity;
    }

    @Override
    public final void a(Object obj) {
        this.seriesActivity.onSeriesLoaded((String) obj);
    }
}
