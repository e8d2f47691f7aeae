/*
 * Connects a Firebase Tasks completion callback to the splash screen; onComplete runs whether the
 * fetch succeeded, failed or was cancelled, so onConfigFetched has to inspect the task itself.
 */
package com.galbetia.shows;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Passes the finished remote config fetch to SplashScreen.onConfigFetched.
 */
public final class ConfigCompleteListener implements OnCompleteListener<Void> {
    private final SplashScreen activity;

    public ConfigCompleteListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        activity.onConfigFetched(task);
    }
}
