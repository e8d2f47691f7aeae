/*
 * Connects a Volley string request's success callback to the Search screen held since
 * construction.
 */
package com.galbetia.shows;

import com.android.volley.Response;

/**
 * Hands the response text to Search.showMovies.
 */
public final class SearchQueryListener implements Response.Listener<String> {
    private final Search search;

    public SearchQueryListener(Search search) {
        this.search = search;
    }

    @Override
    public final void onResponse(String response) {
        search.showMovies(response);
    }
}
