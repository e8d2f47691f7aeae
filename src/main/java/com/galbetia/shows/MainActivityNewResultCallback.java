/*
 * Acts as a Play services task completion listener. When the task finishes, whether it succeeded,
 * failed or was cancelled, it hands the Task to MainActivityNew's onRemoteConfigFetched, which
 * must check the outcome itself.
 */
package com.galbetia.shows;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MainActivityNewResultCallback implements OnCompleteListener<Void> {
    private final MainActivityNew owner;

    public MainActivityNewResultCallback(MainActivityNew owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        owner.onRemoteConfigFetched(task);
    }
}
