package com.galbetia.shows;

/**
 * Forwards each error to BollyActivity's onCacheError.
 */
public final class BollyErrorListener implements com.android.volley.Response.ErrorListener {
    private final BollyActivity activity;

    public BollyErrorListener(BollyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        activity.onCacheError(error);
    }
}
