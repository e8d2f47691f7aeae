package com.galbetia.shows;

/**
 * Callback whose single method passes its argument on to Search.onFetchError.
 */
public final class SearchErrorCallback implements com.android.volley.Response.ErrorListener {
    private final Search search;

    public SearchErrorCallback(Search search) {
        this.search = search;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        this.search.onFetchError(error);
    }
}
