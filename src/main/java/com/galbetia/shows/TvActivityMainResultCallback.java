package com.galbetia.shows;

/**
 * Callback whose single method passes its argument on to TvActivityMain.onLoadError.
 */
public final class TvActivityMainResultCallback implements c.a.a.m.a_2 {
    private final TvActivityMain tvActivityMain;

    public TvActivityMainResultCallback(TvActivityMain tvActivityMain) {
        this.tvActivityMain = tvActivityMain;
    }

    @Override
    public final void a(c.a.a.r error) {
        this.tvActivityMain.onLoadError(error);
    }
}
