package com.galbetia.shows;

public final class MainActivityNewStringCallback implements c.a.a.m.b_2 {
    private final MainActivityNew owner;

    /**
     * Keeps no state; the cast in a() assumes a String response for onFeedLoaded.
     */
    public MainActivityNewStringCallback(MainActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object response) {
        owner.onFeedLoaded((String) response);
    }
}
