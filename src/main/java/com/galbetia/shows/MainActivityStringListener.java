/*
 * Delivers a Volley success response to MainActivityNew.onCoversLoaded.
 */
package com.galbetia.shows;

import com.android.volley.Response;

public final class MainActivityStringListener implements Response.Listener {
    private final MainActivityNew activity;

    public MainActivityStringListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // Response.Listener is used as a raw type, so the response arrives as Object. A non-String
        // value makes this cast throw ClassCastException.
        activity.onCoversLoaded((String) response);
    }
}
