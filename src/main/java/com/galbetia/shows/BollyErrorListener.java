package com.galbetia.shows;

/**
 * Forwards each error to BollyActivity's onError.
 */
public final class BollyErrorListener implements c.a.a.m.a_2 {
    private final BollyActivity activity;

    public BollyErrorListener(BollyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.a.a.r error) {
        activity.onError(error);
    }
}
