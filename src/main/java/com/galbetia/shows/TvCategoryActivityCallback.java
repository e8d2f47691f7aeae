/*
 * A Volley success listener that holds one TvCategoryActivity for as long as the listener lives.
 * Errors from the same request reach a separate error listener instead of this class.
 */
package com.galbetia.shows;

import com.android.volley.Response;

/**
 * Passes each response text to TvCategoryActivity's onCategoryReceived.
 */
public final class TvCategoryActivityCallback implements Response.Listener<String> {
    private final TvCategoryActivity tvCategoryActivity;

    public TvCategoryActivityCallback(TvCategoryActivity tvCategoryActivity) {
        this.tvCategoryActivity = tvCategoryActivity;
    }

    @Override
    public final void onResponse(String response) {
        this.tvCategoryActivity.onCategoryReceived(response);
    }
}
