package com.galbetia.shows;

/**
 * Hands the response text to Search.showMovies.
 */
public final class SearchQueryListener implements com.android.volley.Response.Listener<String> {
    private final Search search;

    public SearchQueryListener(Search search) {
        this.search = search;
    }

    @Override
    public final void onResponse(String obj) {
        search.showMovies((String) obj);
    }
}
