package com.galbetia.shows;

/**
 * Casts the received object to String before calling onCategoryReceived, so a non-String value
 * throws ClassCastException.
 */
public final class TvCategoryActivityCallback implements com.android.volley.Response.Listener<String> {
    private final TvCategoryActivity tvCategoryActivity;

    public TvCategoryActivityCallback(TvCategoryActivity tvCategoryActivity) {
        this.tvCategoryActivity = tvCategoryActivity;
    }

    @Override
    public final void onResponse(String obj) {
        this.tvCategoryActivity.onCategoryReceived((String) obj);
    }
}
