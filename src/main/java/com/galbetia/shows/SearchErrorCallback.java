package com.galbetia.shows;

/**
 * Callback whose single method passes its argument on to Search.onFetchError.
 */
public final class SearchErrorCallback implements c.a.a.m.a_2 {
    private final Search search;

    public SearchErrorCallback(Search search) {
        this.search = search;
    }

    @Override
    public final void a(c.a.a.r error) {
        this.search.onFetchError(error);
    }
}
