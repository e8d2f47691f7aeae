package com.galbetia.shows;

/**
 * Casts the received object to String before calling onCategoryReceived, so a non-String value
 * throws ClassCastException.
 */
public final class TvCategoryActivityCallback implements c.a.a.m.b_2 {
    private final TvCategoryActivity tvCategoryActivity;

    public TvCategoryActivityCallback(TvCategoryActivity tvCategoryActivity) {
        this.tvCategoryActivity = tvCategoryActivity;
    }

    @Override
    public final void a(Object obj) {
        this.tvCategoryActivity.onCategoryReceived((String) obj);
    }
}
