package com.galbetia.shows;

public final class MainActivityNewStringCallback implements com.android.volley.Response.Listener {
    private final MainActivityNew owner;

    /**
     * Keeps no state; the cast in onResponse() assumes a String response for onFeedLoaded.
     */
    public MainActivityNewStringCallback(MainActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        owner.onFeedLoaded((String) response);
    }
}
