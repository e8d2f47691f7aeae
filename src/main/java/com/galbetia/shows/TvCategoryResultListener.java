package com.galbetia.shows;

/**
 * Sends each c.a.a.r result to the activity's onLoadError handler.
 */
public final class TvCategoryResultListener implements c.a.a.m.a_2 {
    private final TvCategoryActivity activity;

    public TvCategoryResultListener(TvCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.a.a.r this_activity) {
        activity.onLoadError(this_activity);
	}
}
