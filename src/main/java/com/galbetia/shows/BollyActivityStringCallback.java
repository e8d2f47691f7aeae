package com.galbetia.shows;

/**
 * The cast in a() assumes every response delivered here is a String.
 */
public final class BollyActivityStringCallback implements c.a.a.m.b_2 {
    private final BollyActivity activity;

    public BollyActivityStringCallback(BollyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object response) {
        // A non-String response throws ClassCastException.
        activity.onResponse((String) response);
    }
}
