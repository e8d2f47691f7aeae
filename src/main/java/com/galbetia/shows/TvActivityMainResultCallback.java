/*
 * A Volley error listener that passes each failed request's VolleyError to
 * TvActivityMain.onLoadError on the held activity. Success responses never arrive here.
 */
package com.galbetia.shows;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TvActivityMainResultCallback implements Response.ErrorListener {
    private final TvActivityMain tvActivityMain;

    public TvActivityMainResultCallback(TvActivityMain tvActivityMain) {
        this.tvActivityMain = tvActivityMain;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.tvActivityMain.onLoadError(error);
    }
}
