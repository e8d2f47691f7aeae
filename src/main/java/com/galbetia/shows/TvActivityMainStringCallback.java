package com.galbetia.shows;

public final class TvActivityMainStringCallback implements com.android.volley.Response.Listener<String> {
    private final TvActivityMain owner;

    /**
     * Keeps no state; the cast in onResponse() assumes a String response for onCategoryReceived.
     */
    public TvActivityMainStringCallback(TvActivityMain owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(String response) {
        owner.onCategoryReceived((String) response);
    }
}
