package com.galbetia.shows;

public final class TvActivityMainStringCallback implements c.a.a.m.b_2 {
    private final TvActivityMain owner;

    /**
     * Keeps no state; the cast in a() assumes a String response for onCategoryReceived.
     */
    public TvActivityMainStringCallback(TvActivityMain owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object response) {
        owner.onCategoryReceived((String) response);
    }
}
