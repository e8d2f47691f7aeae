package com.galbetia.shows;

/**
 * Casts the result to String; any other type throws ClassCastException.
 */
public final class SearchQueryListener implements c.a.a.m.b_2 {
    private final Search search;

    public SearchQueryListener(Search search) {
        this.search = search;
    }

    @Override
    public final void a(Object obj) {
        search.showMovies((String) obj);
    }
}
