package com.galbetia.shows;

import com.android.volley.Response;

public final class MainActivityNewStringCallback implements Response.Listener {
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
