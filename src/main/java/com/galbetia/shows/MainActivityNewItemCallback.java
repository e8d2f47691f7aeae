package com.galbetia.shows;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MainActivityNewItemCallback implements Response.ErrorListener {
    private final MainActivityNew owner;

    /**
     * Keeps no state; whatever onErrorResponse() receives goes unchanged to onFeedError.
     */
    public MainActivityNewItemCallback(MainActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        owner.onFeedError(error);
    }
}
