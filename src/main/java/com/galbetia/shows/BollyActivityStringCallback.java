/*
 * Acts as a Volley success listener that holds only the activity given at construction. No parsing
 * or checking happens here, so an empty body reaches the activity unchanged.
 */
package com.galbetia.shows;

import com.android.volley.Response;

/**
 * Hands each response text to BollyActivity's onCacheLoaded.
 */
public final class BollyActivityStringCallback implements Response.Listener<String> {
    private final BollyActivity activity;

    public BollyActivityStringCallback(BollyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        activity.onCacheLoaded(response);
    }
}
