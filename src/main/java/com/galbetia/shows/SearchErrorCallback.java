/*
 * A Volley error listener that hands each failed request's VolleyError to Search.onFetchError on
 * the Search instance given at construction.
 */
package com.galbetia.shows;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SearchErrorCallback implements Response.ErrorListener {
    private final Search search;

    public SearchErrorCallback(Search search) {
        this.search = search;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.search.onFetchError(error);
    }
}
