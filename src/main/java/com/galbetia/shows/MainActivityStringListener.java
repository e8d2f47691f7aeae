package com.galbetia.shows;

/**
 * Casts the result to String; any other type throws ClassCastException.
 */
public final class MainActivityStringListener implements c.a.a.m.b_2 {
    private final MainActivityNew activity;

    public MainActivityStringListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        activity.onCoversLoaded((String) obj);
    }
}
