package com.galbetia.shows;

public final class MainActivityNewItemCallback implements c.a.a.m.a_2 {
    private final MainActivityNew owner;

    /**
     * Keeps no state; whatever a() receives goes unchanged to onFeedError.
     */
    public MainActivityNewItemCallback(MainActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.a.a.r error) {
        owner.onFeedError(error);
    }
}
