/*
 * Adapts a Volley error callback to BollyActivity: the activity is captured once at construction,
 * and each failed request's VolleyError is passed straight to its onCacheError handler.
 */
package com.galbetia.shows;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Forwards each error to BollyActivity's onCacheError.
 */
public final class BollyErrorListener implements Response.ErrorListener {
    private final BollyActivity activity;

    public BollyErrorListener(BollyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.onCacheError(error);
    }
}
