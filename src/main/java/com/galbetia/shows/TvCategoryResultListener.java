/*
 * Adapts Volley's error callback to TvCategoryActivity, keeping the activity given at
 * construction.
 */
package com.galbetia.shows;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Sends each VolleyError to the activity's onLoadError handler.
 */
public final class TvCategoryResultListener implements Response.ErrorListener {
    private final TvCategoryActivity activity;

    public TvCategoryResultListener(TvCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.onLoadError(error);
	}
}
