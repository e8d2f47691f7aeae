package com.galbetia.shows;

/**
 * Sends each VolleyError to the activity's onLoadError handler.
 */
public final class TvCategoryResultListener implements com.android.volley.Response.ErrorListener {
    private final TvCategoryActivity activity;

    public TvCategoryResultListener(TvCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError this_activity) {
        activity.onLoadError(this_activity);
	}
}
