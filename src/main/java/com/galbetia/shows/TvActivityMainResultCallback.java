package com.galbetia.shows;

/**
 * Callback whose single method passes its argument on to TvActivityMain.onLoadError.
 */
public final class TvActivityMainResultCallback implements com.android.volley.Response.ErrorListener {
    private final TvActivityMain tvActivityMain;

    public TvActivityMainResultCallback(TvActivityMain tvActivityMain) {
        this.tvActivityMain = tvActivityMain;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        this.tvActivityMain.onLoadError(error);
    }
}
