package com.galbetia.shows;

public final class MainActivityNewItemCallback implements com.android.volley.Response.ErrorListener {
    private final MainActivityNew owner;

    /**
     * Keeps no state; whatever onErrorResponse() receives goes unchanged to onFeedError.
     */
    public MainActivityNewItemCallback(MainActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        owner.onFeedError(error);
    }
}
