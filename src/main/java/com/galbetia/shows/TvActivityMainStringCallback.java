package com.galbetia.shows;

import com.android.volley.Response;

public final class TvActivityMainStringCallback implements Response.Listener<String> {
    private final TvActivityMain owner;

    /**
     * Keeps no state; onResponse() passes the String response to onCategoryReceived.
     */
    public TvActivityMainStringCallback(TvActivityMain owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(String response) {
        owner.onCategoryReceived(response);
    }
}
